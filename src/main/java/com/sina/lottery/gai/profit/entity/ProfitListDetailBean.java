package com.sina.lottery.gai.profit.entity;

import java.util.List;

/**
 * A profit plan's detail: issue and play type, sale end (expireTime, in seconds), its two title
 * lines, how it came out (forecastResult), whether the user may see it (payStatus: 0 free, 1
 * bought, 2 not bought yet), and its matches: data for parlay and double-profit plans, matches
 * for package plans (both empty until it may be seen).
 */
public class ProfitListDetailBean {
    private String issueNoCn;
    private String gameTypeCn;
    private long expireTime;
    private String title1;
    private String title2;
    private int forecastResult;
    private int payStatus;
    private List<MatchItem> data;
    private List<ProfitDetailMatchEntity> matches;

    public String getIssueNoCn() {
        return issueNoCn;
    }

    public String getGameTypeCn() {
        return gameTypeCn;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public int getForecastResult() {
        return forecastResult;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public List<MatchItem> getData() {
        return data;
    }

    public List<ProfitDetailMatchEntity> getMatches() {
        return matches;
    }
}
