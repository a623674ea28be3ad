/*
 * Carries one match for display: the two teams with their logos and scores as text, the league,
 * start time and sport, and a Status telling whether it has not started, is playing or is
 * finished. The class has getters only, so its fields are filled from outside.
 */
package com.sina.lottery.common.entity;

/**
 * A match as lists show it: teams with logos and scores, league, start time and state.
 */
public class MatchDetailEntity {
    public enum Status {
        UNSTARTED, PLAYING, FINISHED
    }

    private String matchId;
    private String sportsType;
    private String league;
    private String matchTime;
    private String team1;
    private String team2;
    private String logo1;
    private String logo2;
    private String score1;
    private String score2;
    private Status status;

    public String getMatchId() {
        return matchId;
    }

    public String getSportsType() {
        return sportsType;
    }

    public String getLeague() {
        return league;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getLogo1() {
        return logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public Status getStatus() {
        return status;
    }
}
