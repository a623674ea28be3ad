package com.sina.lottery.gai.vip.entity

/**
 * A match of the windvane list: teams, logos, time and the score once there is one.
 */
data class ExpertArrowMatchBean(
    val matchId: String? = null,
    val league: String? = null,
    val matchTime: String? = null,
    val team1: String? = null,
    val team2: String? = null,
    val logo1: String? = null,
    val logo2: String? = null,
    val score1: String? = null,
    val score2: String? = null,
)
