package com.sina.lottery.match.util

import com.sina.lottery.gai.utils.frame.IntentUtil

/**
 * Opens a match's page from the lists of other parts of the app, whatever they call the sport:
 * "football", "1", "zq" (or "soccer") are football, anything else basketball ("nba").
 */
object MatchJumpHelper {

    @JvmStatic
    fun matchType(sportsType: String?): String = when (sportsType?.lowercase()) {
        null, "", "football", "1", "zq", "soccer" -> "football"
        else -> "nba"
    }

    @JvmStatic
    fun openMatchDetail(matchId: String?, sportsType: String?, from: String?) {
        if (matchId.isNullOrBlank()) return
        IntentUtil.toMatchDetail(matchId, matchType(sportsType))
    }

    @JvmStatic
    fun toMatchDetail(matchId: String?, sportsType: String?) {
        openMatchDetail(matchId, sportsType, null)
    }
}
