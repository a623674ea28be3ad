package com.sina.lottery.common.announcement.entity;

/**
 * The server's current notice: its id, its kind (type "1" shown once, "2" at every start; any
 * other type is no notice) and its text.
 */
public class AnnouncementInfoEntity {
    private String id;
    private String type;
    private String msg;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
