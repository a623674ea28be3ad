package com.sina.lottery.common.entity;

/** The product that a doc is sold as: its id and type, which an order names. */
public class PdtInfo {
    private String pdtId;
    private String pdtType;

    public String getPdtId() {
        return pdtId;
    }

    public String getPdtType() {
        return pdtType;
    }
}
