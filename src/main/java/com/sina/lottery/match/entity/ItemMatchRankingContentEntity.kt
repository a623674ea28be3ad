package com.sina.lottery.match.entity

/**
 * One row of a ranking. League standings (moduleType "type_league"): ranking, team, played, won,
 * drawn, lost and points. Team ranking ("type_team"): ranking, team and its value (itemValue).
 */
class ItemMatchRankingContentEntity(
    var ranking: String? = null,
    var teamId: String? = null,
    var teamName: String? = null,
    var played: String? = null,
    var win: String? = null,
    var draw: String? = null,
    var lose: String? = null,
    var points: String? = null,
    var itemValue: String? = null,
    var moduleType: String? = null
)
