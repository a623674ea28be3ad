package com.sina.lottery.gai.lotto.entity

/**
 * A prize level the user's numbers would have won in recent draws: the level, how many times, and
 * the latest such draw with its numbers.
 */
data class NumberHistoryOpenBean(
    val prizeLevelDesc: String? = null,
    val prizeCount: String? = null,
    val latestOpenIssueNo: String? = null,
    val latestOpenRedResult: List<String>? = null,
    val latestOpenBlueResult: List<String>? = null,
)
