/*
 * Groups an expert's record: display tags for red picks, football and basketball, the per-kind red
 * counts in RedCountBean, and the 足彩 prize figures in ZuCaiBean.
 */
package com.sina.lottery.common.entity;

/**
 * An expert's record tags (e.g. "近10中8"), per kind of pick.
 */
public class ZhanJiBean {
    private String redZhanJiTag;
    private String footballZhanJiTag;
    private String basketballZhanJiTag;
    private RedCountBean redCount;
    private ZuCaiBean zc;

    public String getRedZhanJiTag() {
        return redZhanJiTag;
    }

    public String getFootballZhanJiTag() {
        return footballZhanJiTag;
    }

    public String getBasketballZhanJiTag() {
        return basketballZhanJiTag;
    }

    public RedCountBean getRedCount() {
        return redCount;
    }

    public ZuCaiBean getZc() {
        return zc;
    }
}
