package com.sina.lottery.common.entity;

/**
 * One ball of a drawn number: its number text and whether it is a red ball.
 */
public class BallTypeAndNumberBean {
    private final String number;
    private final boolean red;

    public BallTypeAndNumberBean(String number, boolean red) {
        this.number = number;
        this.red = red;
    }

    public String getNumber() {
        return number;
    }

    public boolean isRed() {
        return red;
    }
}
