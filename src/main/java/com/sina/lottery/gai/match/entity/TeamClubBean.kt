/*
 * One club ranking entry; all fields are nullable text, so the adapter parses marketValue itself.
 */
package com.sina.lottery.gai.match.entity

data class TeamClubBean(
    val logo: String?,
    val marketValue: String?,
    val marketValueCurrency: String?,
    val name: String?,
    val points: String?,
    val positionChanged: String?,
    val previousPoints: String?,
    val ranking: String?,
    val teamId: String?,
)
