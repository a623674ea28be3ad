package com.sina.lottery.common.entity;

/**
 * The product a paid item is sold as: its id and type.
 */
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
