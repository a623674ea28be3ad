package com.sina.lottery.gai.expert.entity;

/** One tab of the expert lists: its id, title and the address of its list. */
public class ItemExpertListTab {
    private String tabId;
    private String title;
    private String url;

    public String getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
