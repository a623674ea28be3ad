package com.sina.lottery.common.entity;

/** How a finished doc did: "1" red, "2" black, "3" draw ("0" not decided); resultDetail refines it. */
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
