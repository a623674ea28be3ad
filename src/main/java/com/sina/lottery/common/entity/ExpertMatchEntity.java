/*
 * Data holder for one match listed in an expert's recommendation, read through getters and
 * setters. matchTime, sportsType and isSingle are public fields assigned and read directly, and
 * matchTime's only getter returns a formatted string.
 */
package com.sina.lottery.common.entity;

import com.sina.lottery.base.utils.DateUtils;

public class ExpertMatchEntity extends BaseEntity {
  
  private String date;
  private String league;
  private String matchId;
  private String matchNo;
  /**
   * Raw time string with no setter, so it is assigned directly. getMatchTimeMDHM passes it to
   * DateUtils.formatDate with pattern MM-dd HH:mm on each call.
   */
  public String matchTime;
  private int newsCount;
  private String num;
  private String team1;
  private String team2;
  public String sportsType;
  public String isSingle;
  
  public String getDate() {
    return date;
  }
  
  public String getLeague() {
    return league;
  }
  
  public String getMatchId() {
    return matchId;
  }
  
  public String getMatchNo() {
    return matchNo;
  }
  
  /**
   * Formatting is delegated to DateUtils.formatDate, so how a null or unparseable matchTime comes
   * out depends on that helper, not on this class.
   */
  public String getMatchTimeMDHM() {
    return DateUtils.formatDate(matchTime, "MM-dd HH:mm");
  }
  
  public int getNewsCount() {
    return newsCount;
  }
  
  public String getNum() {
    return num;
  }
  
  public String getTeam1() {
    return team1;
  }
  
  public String getTeam2() {
    return team2;
  }
  
  public void setDate(String date) {
    this.date = date;
  }
  
  public void setLeague(String league) {
    this.league = league;
  }
  
  public void setMatchId(String matchId) {
    this.matchId = matchId;
  }
  
  public void setMatchNo(String matchNo) {
    this.matchNo = matchNo;
  }
  
  public void setNewsCount(int newsCount) {
    this.newsCount = newsCount;
  }
  
  public void setNum(String num) {
    this.num = num;
  }
  
  public void setTeam1(String team1) {
    this.team1 = team1;
  }
  
  public void setTeam2(String team2) {
    this.team2 = team2;
  }
}
