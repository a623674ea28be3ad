package com.sina.lottery.common.entity;

/** An expert's 足彩 prizes: the total won, and the counts of first and second prizes. */
public class ZuCaiBean {
    private String sfcPrizeAmount;
    private String sfcPrizeAmountCn;
    private String sfcPrize1Count;
    private String sfcPrize2Count;
    private String r9Prize1Count;

    public String getSfcPrizeAmount() {
        return sfcPrizeAmount;
    }

    public String getSfcPrizeAmountCn() {
        return sfcPrizeAmountCn;
    }

    public String getSfcPrize1Count() {
        return sfcPrize1Count;
    }

    public String getSfcPrize2Count() {
        return sfcPrize2Count;
    }

    public String getR9Prize1Count() {
        return r9Prize1Count;
    }
}
