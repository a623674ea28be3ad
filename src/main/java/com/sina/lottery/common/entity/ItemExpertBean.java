package com.sina.lottery.common.entity;

/**
 * An expert in a ranking: id, name, picture, a short line about the record, and whether the user
 * follows them.
 */
public class ItemExpertBean {
    private String expertId;
    private String expertName;
    private String expertLogo;
    private String expertDesc;
    private boolean followStatus;

    public String getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertLogo() {
        return expertLogo;
    }

    public String getExpertDesc() {
        return expertDesc;
    }

    public boolean getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public String getName() {
        return expertName;
    }
}
