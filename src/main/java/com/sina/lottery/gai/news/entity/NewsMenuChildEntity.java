package com.sina.lottery.gai.news.entity;

/**
 * A sub-tag of a news channel: its own list id and title; selected while its stories are shown.
 */
public class NewsMenuChildEntity {
    private String lid;
    private String title;
    private transient boolean selected;

    public String getLid() {
        return lid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
