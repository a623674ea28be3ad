package com.sina.lottery.gai.profit.entity;

import com.sina.lottery.common.entity.PdtInfo;

/**
 * One plan of the profit plan list: its product, price, issue and play type, two title lines, a
 * tag, and whether the user bought it (payStatus "1") or not.
 */
public class ProfitListBean {
    private PdtInfo pdtInfo;
    private String salePrice;
    private String issueNoCn;
    private String gameTypeCn;
    private String title1;
    private String title2;
    private String tagCn;
    private String payStatus;

    public PdtInfo getPdtInfo() {
        return pdtInfo;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getIssueNoCn() {
        return issueNoCn;
    }

    public String getGameTypeCn() {
        return gameTypeCn;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTagCn() {
        return tagCn;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
