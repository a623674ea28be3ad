package com.sina.lottery.gai.personal.entity;

import com.sina.lottery.common.entity.PdtInfo;

/**
 * One order of "my orders": number, time, name and description, amount, the product it bought
 * and its status ("0" unpaid, "2" paid, "-1" refunded, "-2" closed, with the status's text).
 */
public class ItemOrderBean {
    private String orderNo;
    private String createTime;
    private String orderName;
    private String orderDesc;
    private String chargeAmount;
    private PdtInfo pdtInfo;
    private StatusBean orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public PdtInfo getPdtInfo() {
        return pdtInfo;
    }

    public StatusBean getOrderStatus() {
        return orderStatus;
    }

    /** A status code and its text. */
    public static class StatusBean {
        private String status;
        private String statusCn;

        public String getStatus() {
            return status;
        }

        public String getStatusCn() {
            return statusCn;
        }
    }
}
