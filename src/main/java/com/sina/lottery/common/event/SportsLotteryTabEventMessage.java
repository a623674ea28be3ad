package com.sina.lottery.common.event;

/** Asks the expert tab (SportsLotteryFragment) to show the page of the given tab type. */
public class SportsLotteryTabEventMessage {
    public String type;

    public SportsLotteryTabEventMessage(String type) {
        this.type = type;
    }
}
