package com.sina.lottery.common.entity;

/**
 * The kind of game an article is about: type, sport and its display name.
 */
public class TypeInfo {
    private String type;
    private String sportsType;
    private String gameTypeCn;

    public String getType() {
        return type;
    }

    public String getSportsType() {
        return sportsType;
    }

    public String getGameTypeCn() {
        return gameTypeCn;
    }
}
