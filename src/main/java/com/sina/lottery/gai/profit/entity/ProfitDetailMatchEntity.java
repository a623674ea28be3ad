package com.sina.lottery.gai.profit.entity;

/**
 * One match of a package-profit plan: the recommendation (advCN) with its three odds (the centre
 * one bold when em), league, date ("yyyy-MM-dd") and time, the teams with their sides
 * (team1Desc, team2Desc), score, status, the result (redOrBlack: 0 open, 1 red, 2 black, 3 void)
 * and the match page to open (livecast_id, discipline). matchNo is set by the page.
 */
public class ProfitDetailMatchEntity {
    private String advCN;
    private String left;
    private String center;
    private String right;
    private boolean em;
    private String leagueType_cn;
    private String date;
    private String time;
    private String team1;
    private String team2;
    private String team1Desc;
    private String team2Desc;
    private String score1;
    private String score2;
    private MatchStatus status;
    private String statusCN;
    private int redOrBlack;
    private String livecast_id;
    private String discipline;
    private transient String matchNo;

    public String getAdvCN() {
        return advCN;
    }

    public String getLeft() {
        return left;
    }

    public String getCenter() {
        return center;
    }

    public String getRight() {
        return right;
    }

    public boolean getEm() {
        return em;
    }

    public String getLeagueType_cn() {
        return leagueType_cn;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam1Desc() {
        return team1Desc;
    }

    public String getTeam2Desc() {
        return team2Desc;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public MatchStatus getStatus() {
        return status;
    }

    public String getStatusCN() {
        return statusCN;
    }

    public int getRedOrBlack() {
        return redOrBlack;
    }

    public String getLivecast_id() {
        return livecast_id;
    }

    public String getDiscipline() {
        return discipline;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }
}
