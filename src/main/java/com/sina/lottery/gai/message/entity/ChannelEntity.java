package com.sina.lottery.gai.message.entity;

/**
 * A message channel (a sender): its id, name and picture, how many of its messages are unread,
 * and its last message.
 */
public class ChannelEntity {
    private String channelId;
    private String name;
    private String headImg;
    private int count;
    private MessageEntity lastMsg;

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MessageEntity getLastMsg() {
        return lastMsg;
    }
}
