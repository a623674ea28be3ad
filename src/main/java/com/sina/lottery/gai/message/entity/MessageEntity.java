package com.sina.lottery.gai.message.entity;

/**
 * One message of a channel: its id, text (may hold links), sender picture and time
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class MessageEntity {
    private long id;
    private String content;
    private String headImg;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCreateTime() {
        return createTime;
    }
}
