package com.sina.lottery.gai.shop.entity;

/**
 * One package of a sport's package list: its picture, name and two subtitle lines, and the
 * package type that its detail page lists (packType).
 */
public class PackageItemEntity {
    private String appimg;
    private String packname;
    private String subtitle;
    private String subtitle1;
    private String packType;

    public String getAppimg() {
        return appimg;
    }

    public String getPackname() {
        return packname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public String getPackType() {
        return packType;
    }
}
