/*
 * Holds the time, item_name and desc text of one match, read through getters, and is Serializable
 * so OrderInfoEntityV2's detail list can be serialized with it.
 */
package com.sina.lottery.gai.pay.entity;

import java.io.Serializable;

/**
 * One match of an order's schedule.
 */
public class MatchScheduleEntity implements Serializable {
    private String matchTime;
    private String item_name;
    private String desc;

    public String getMatchTime() {
        return matchTime;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getDesc() {
        return desc;
    }
}
