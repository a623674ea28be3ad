package com.sina.lottery.match.entity

/**
 * A league that has matches in a list (the filter's choices).
 */
data class League(val leagueId: String?, val leagueName: String?)
