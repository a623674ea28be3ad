package com.sina.lottery.match.entity

/**
 * One match of a list. status: "0" not started, "1" playing, "2" finished, "3" postponed;
 * statusDesc is its label ("未开始", "上半场 35'", "完场" ...). followed is "1" when the signed-in
 * user follows it; season is the league's season (rankings). homeRank/awayRank and the index (odds) are shown only when the display settings
 * ask for them; redCards/yellowCards are football's.
 */
data class MatchDetailBean(
    val matchId: String?,
    val leagueId: String?,
    val leagueName: String?,
    val matchTime: String?,
    val jcNum: String?,
    val status: String?,
    val statusDesc: String?,
    val homeTeam: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val awayScore: String?,
    val homeRank: String?,
    val awayRank: String?,
    val index: String?,
    val homeRedCards: Int,
    val awayRedCards: Int,
    val homeYellowCards: Int,
    val awayYellowCards: Int,
    val followed: String?,
    val season: String?
)
