package com.sina.lottery.common.entity;

/**
 * What a server item opens when tapped: a route (openRoute), or a kind of page (openType) with
 * its parameters (openInfo), the web page at url otherwise. IntentController opens it.
 */
public class BaseOpenEntity extends BaseEntity {
    private String openType;
    private String openRoute;
    private String title;
    private String url;
    private String source;
    private BaseOpenInfoEntity openInfo;

    public String getOpenType() {
        return openType;
    }

    public String getOpenRoute() {
        return openRoute;
    }

    public void setOpenRoute(String openRoute) {
        this.openRoute = openRoute;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public BaseOpenInfoEntity getOpenInfo() {
        return openInfo;
    }
}
