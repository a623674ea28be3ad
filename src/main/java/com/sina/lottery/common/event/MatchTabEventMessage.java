package com.sina.lottery.common.event;

/**
 * Asks the match centre to show one sport's tab ("football" or "nba"), e.g. from a deep link.
 */
public class MatchTabEventMessage {
    private final String sports;

    public MatchTabEventMessage(String sports) {
        this.sports = sports;
    }

    public String getSports() {
        return sports;
    }
}
