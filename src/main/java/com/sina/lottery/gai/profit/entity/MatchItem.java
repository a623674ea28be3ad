package com.sina.lottery.gai.profit.entity;

/**
 * One match of a parlay or double-profit plan: league, kick-off ("yyyy-MM-dd HH:mm:ss"), teams,
 * score, status and the plan's forecast. matchNo and matchTip are set by the page that shows it.
 */
public class MatchItem {
    private String matchId;
    private String league;
    private String matchDate;
    private String team1;
    private String team2;
    private String score1;
    private String score2;
    private MatchStatus status;
    private String statusCn;
    private Forecast forecast;
    private transient String matchNo;
    private transient String matchTip;

    public String getMatchId() {
        return matchId;
    }

    public String getLeague() {
        return league;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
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

    public String getStatusCn() {
        return statusCn;
    }

    public Forecast getForecast() {
        return forecast;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchTip() {
        return matchTip;
    }

    public void setMatchTip(String matchTip) {
        this.matchTip = matchTip;
    }
}
