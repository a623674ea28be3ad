package com.sina.lottery.common.entity;

/** An expert's record: tags per sport, the red-streak tag, red-doc counts and the 足彩 prizes. */
public class ZhanJiBean {
    private String footballZhanJiTag;
    private String basketballZhanJiTag;
    private String redZhanJiTag;
    private RedCountBean redCount;
    private ZuCaiBean zc;

    public String getFootballZhanJiTag() {
        return footballZhanJiTag;
    }

    public String getBasketballZhanJiTag() {
        return basketballZhanJiTag;
    }

    public String getRedZhanJiTag() {
        return redZhanJiTag;
    }

    public RedCountBean getRedCount() {
        return redCount;
    }

    public ZuCaiBean getZc() {
        return zc;
    }
}
