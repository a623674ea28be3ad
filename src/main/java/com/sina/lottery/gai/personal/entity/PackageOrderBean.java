package com.sina.lottery.gai.personal.entity;

/**
 * One match of a bought package: the two teams, kick-off (matchTime, in seconds), the match to
 * open and its sport (sportsType 1 is football, otherwise basketball).
 */
public class PackageOrderBean {
    private String matchId;
    private String team1;
    private String team2;
    private long matchTime;
    private int sportsType;

    public String getMatchId() {
        return matchId;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getSportsType() {
        return sportsType;
    }
}
