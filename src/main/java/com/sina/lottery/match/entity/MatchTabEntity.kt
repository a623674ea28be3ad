package com.sina.lottery.match.entity

/**
 * A sport tab of the match centre: tabId "football" or "nba", and its title.
 */
class MatchTabEntity(var tabId: String? = null, var title: String? = null)
