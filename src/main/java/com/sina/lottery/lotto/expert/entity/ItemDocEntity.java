package com.sina.lottery.lotto.expert.entity;

/**
 * A lotto expert's doc in a list: the doc (newsId, title, issue, price), its lottery (typeInfo)
 * and its expert.
 */
public class ItemDocEntity {
    private String newsId;
    private String title;
    private String issueNo;
    private String price;
    private String expertId;
    private String expertName;
    private String expertLogo;
    private TypeInfo typeInfo;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public String getPrice() {
        return price;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertLogo() {
        return expertLogo;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /** The lottery a doc is for. */
    public static class TypeInfo {
        private String gameType;
        private String gameTypeCn;

        public String getGameType() {
            return gameType;
        }

        public String getGameTypeCn() {
            return gameTypeCn;
        }
    }
}
