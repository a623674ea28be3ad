package com.sina.lottery.gai.shop.entity;

import java.util.List;

/**
 * A package type's page: its name and share link, and its plans by round and by team.
 */
public class PackageDetailBean {
    private String packname;
    private String shareUrl;
    private List<PackageInfoEntity> round;
    private List<PackageInfoEntity> team;

    public String getPackname() {
        return packname;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<PackageInfoEntity> getRound() {
        return round;
    }

    public List<PackageInfoEntity> getTeam() {
        return team;
    }
}
