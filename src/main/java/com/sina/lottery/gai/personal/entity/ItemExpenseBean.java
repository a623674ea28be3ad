package com.sina.lottery.gai.personal.entity;

/**
 * One payment of the expense record: charge number, time, name and description, the amount paid
 * outside the wallet (thirdAmount) and the payment's status text.
 */
public class ItemExpenseBean {
    private String chargeNo;
    private String createTime;
    private String chargeName;
    private String chargeDesc;
    private String thirdAmount;
    private ItemOrderBean.StatusBean chargeStatus;

    public String getChargeNo() {
        return chargeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public String getThirdAmount() {
        return thirdAmount;
    }

    public ItemOrderBean.StatusBean getChargeStatus() {
        return chargeStatus;
    }
}
