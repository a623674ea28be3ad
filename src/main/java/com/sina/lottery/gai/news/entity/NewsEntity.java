package com.sina.lottery.gai.news.entity;

/**
 * One story of a news channel's list.
 */
public class NewsEntity {
    private String docid;
    private String title;
    private String stitle;
    private String imgUrl;
    private String ctime;

    public String getDocid() {
        return docid;
    }

    public String getTitle() {
        return title;
    }

    public String getStitle() {
        return stitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCtime() {
        return ctime;
    }
}
