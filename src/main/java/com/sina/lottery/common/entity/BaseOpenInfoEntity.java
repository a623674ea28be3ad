package com.sina.lottery.common.entity;

/**
 * The parameters of the page a BaseOpenEntity opens; each openType reads the ones it needs.
 */
public class BaseOpenInfoEntity extends BaseEntity {
    public String title;
    public String content;
    public String url;
    public String shareUrl;
    public String matchId;
    public String matchType;
    public String newsId;
    public String packType;
    public String discountType;
    public String pdtIds;
    public String pdtType;
    public String sportsType;
    public String videoType;
    public String tabId;
    public String gameType;
    public String expertId;
    public String docId;
    public int isFree;
}
