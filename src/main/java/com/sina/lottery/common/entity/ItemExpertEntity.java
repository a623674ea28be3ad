package com.sina.lottery.common.entity;

import android.text.TextUtils;

/**
 * An expert as the lists, rankings, search and profile show one: who, their stats, how many docs
 * are on sale, and the signed-in user's follow and push-subscription state.
 */
public class ItemExpertEntity {
    public String expertId;
    public ZhanJiBean zhanJi;
    /** Whether the user gets a notice when this followed expert publishes. */
    public boolean subscribed;
    private String name;
    private String logo;
    private String tag;
    private String summary;
    private String fansCount;
    private int onlineNewsCount;
    private String isFollowed;
    private transient boolean selected;

    public String getExpertId() {
        return expertId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getTag() {
        return tag;
    }

    public String getSummary() {
        return summary;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public int getOnlineNewsCount() {
        return onlineNewsCount;
    }

    public boolean isFollowed() {
        return TextUtils.equals("1", isFollowed);
    }

    public void setFollowed(boolean followed) {
        this.isFollowed = followed ? "1" : "0";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
