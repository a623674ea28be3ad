/*
 * Carries one lottery's latest draw: type, name, issue number and draw time, the red and blue
 * winning numbers as separate text lists, and an openRoute string. Every field is read-only
 * through getters.
 */
package com.sina.lottery.common.entity;

import java.util.List;

/**
 * The latest draw of one lottery: its name, issue, draw time and winning balls.
 */
public class OpenLotteryItem {
    private String lotteryType;
    private String lotteryName;
    private String issueNo;
    private String openTime;
    private List<String> redBalls;
    private List<String> blueBalls;
    private String openRoute;

    public String getLotteryType() {
        return lotteryType;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public String getOpenTime() {
        return openTime;
    }

    public List<String> getRedBalls() {
        return redBalls;
    }

    public List<String> getBlueBalls() {
        return blueBalls;
    }

    public String getOpenRoute() {
        return openRoute;
    }
}
