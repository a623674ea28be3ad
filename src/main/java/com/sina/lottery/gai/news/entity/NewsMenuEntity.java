package com.sina.lottery.gai.news.entity;

import java.util.List;

/**
 * A news channel (tab): its list id, title, kind ("common" lists stories) and sub-tags.
 */
public class NewsMenuEntity {
    private String lid;
    private String title;
    private String type;
    private List<NewsMenuChildEntity> children;

    public String getLid() {
        return lid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public List<NewsMenuChildEntity> getChildren() {
        return children;
    }
}
