package com.sina.lottery.gai.profit.entity;

/**
 * Where a match of a profit plan stands.
 */
public enum MatchStatus {
    UNSTARTED, PLAYING, FINISHED
}
