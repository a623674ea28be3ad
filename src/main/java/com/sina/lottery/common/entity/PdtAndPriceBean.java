package com.sina.lottery.common.entity;

/**
 * A product and its price, sent to ask for its price with the user's coupons.
 */
public class PdtAndPriceBean {
    private final String pdtId;
    private final String pdtType;
    private final String price;

    public PdtAndPriceBean(String pdtId, String pdtType, String price) {
        this.pdtId = pdtId;
        this.pdtType = pdtType;
        this.price = price;
    }
}
