package com.sina.lottery.gai.profit.entity;

/**
 * How a forecast came out: "0" not decided yet, "1" right (red), "2" wrong (black).
 */
public class ForecastResult {
    private String result;

    public String getResult() {
        return result;
    }
}
