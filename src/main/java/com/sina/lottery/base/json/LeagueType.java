package com.sina.lottery.base.json;

/** A league a server list can be filtered by (ResultEntity.getAllLeagueTypes). */
public class LeagueType {
    private String leagueId;
    private String league;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeague() {
        return league;
    }
}
