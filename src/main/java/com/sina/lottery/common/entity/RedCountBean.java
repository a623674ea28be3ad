package com.sina.lottery.common.entity;

/** How many red (won) docs an expert has per kind: 竞足, 竞篮, 胜负单场. */
public class RedCountBean {
    private String redCountJczq;
    private String redCountJclq;
    private String redCountSfdc;

    public String getRedCountJczq() {
        return redCountJczq;
    }

    public String getRedCountJclq() {
        return redCountJclq;
    }

    public String getRedCountSfdc() {
        return redCountSfdc;
    }
}
