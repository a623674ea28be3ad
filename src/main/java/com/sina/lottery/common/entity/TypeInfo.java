package com.sina.lottery.common.entity;

/** A doc's game: its type (e.g. "zc"), its name, and its sport ("1" football, "2" basketball). */
public class TypeInfo {
    private String type;
    private String gameTypeCn;
    private String sportsType;

    public String getType() {
        return type;
    }

    public String getGameTypeCn() {
        return gameTypeCn;
    }

    public String getSportsType() {
        return sportsType;
    }
}
