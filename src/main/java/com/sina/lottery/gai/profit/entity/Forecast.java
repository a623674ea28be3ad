package com.sina.lottery.gai.profit.entity;

/**
 * A plan's forecast for one match: its text, the odds market it is on (gameType "euro", "asia"
 * or "totals") with that market's odds (o1, o2, o3, and the handicap or line as o3Str), and how
 * it came out.
 */
public class Forecast {
    private String forecastCn;
    private String gameType;
    private String o1;
    private String o2;
    private String o3;
    private String o3Str;
    private ForecastResult forecastResult;

    public String getForecastCn() {
        return forecastCn;
    }

    public String getGameType() {
        return gameType;
    }

    public String getO1() {
        return o1;
    }

    public String getO2() {
        return o2;
    }

    public String getO3() {
        return o3;
    }

    public String getO3Str() {
        return o3Str;
    }

    public ForecastResult getForecastResult() {
        return forecastResult;
    }
}
