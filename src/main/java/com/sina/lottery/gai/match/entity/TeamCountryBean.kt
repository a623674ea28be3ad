/*
 * One national team ranking entry; all fields are nullable text, and the adapter parses
 * positionChanged itself.
 */
package com.sina.lottery.gai.match.entity

data class TeamCountryBean(
    val logo: String?,
    val name: String?,
    val points: String?,
    val positionChanged: String?,
    val previousPoints: String?,
    val ranking: String?,
    val regionCn: String?,
    val regionId: String?,
    val teamId: String?,
)
