package com.sina.lottery.common.entity;

/**
 * How a pick turned out: result, and resultDetail for its finer kind.
 */
public class Result {
    private String result;
    private String resultDetail;

    public String getResult() {
        return result;
    }

    public String getResultDetail() {
        return resultDetail;
    }
}
