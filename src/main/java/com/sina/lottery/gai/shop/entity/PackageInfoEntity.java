package com.sina.lottery.gai.shop.entity;

/**
 * One plan of a package page: what it is (pictures and titles), the products bought with it
 * (type and pdtIds), and its sale end (endtimestamp) against the server's time (resTime), both in
 * seconds; the page counts resTime on while it is shown. itemType says which group it is in.
 */
public class PackageInfoEntity {

    public enum PackageType {
        ROUND, TEAM
    }

    private String mainTitle;
    private String appimg;
    private String packname;
    private String apptitle;
    private String subtitle;
    private String type;
    private String pdtIds;
    private long endtimestamp;
    private long resTime;
    private transient PackageType itemType;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getAppimg() {
        return appimg;
    }

    public String getPackname() {
        return packname;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getPdtIds() {
        return pdtIds;
    }

    public long getEndtimestamp() {
        return endtimestamp;
    }

    public long getResTime() {
        return resTime;
    }

    public void setResTime(long resTime) {
        this.resTime = resTime;
    }

    public PackageType getItemType() {
        return itemType;
    }

    public PackageInfoEntity setItemType(PackageType itemType) {
        this.itemType = itemType;
        return this;
    }
}
