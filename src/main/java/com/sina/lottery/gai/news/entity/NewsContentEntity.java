package com.sina.lottery.gai.news.entity;

import java.util.List;

/**
 * A news story to read: title, source, time, body (HTML) and its pictures.
 */
public class NewsContentEntity {
    private String newsId;
    private String title;
    private String source;
    private String ctime;
    private String content;
    private List<String> pics;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPics() {
        return pics;
    }
}
