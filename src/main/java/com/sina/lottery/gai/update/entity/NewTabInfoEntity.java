package com.sina.lottery.gai.update.entity;

import java.util.List;

/**
 * The server's tab icons: when they last changed and, for each bottom tab in order, its title and
 * its selected (url) and unselected icon.
 */
public class NewTabInfoEntity {
    private long updateTime;
    private List<IconListBean> iconlist;

    public long getUpdateTime() {
        return updateTime;
    }

    public List<IconListBean> getIconlist() {
        return iconlist;
    }

    public static class IconListBean {
        private String title;
        private String url;
        private String uncheckedIconUrl;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getUncheckedIconUrl() {
            return uncheckedIconUrl;
        }
    }
}
