package com.sina.lottery.gai.lotto.entity

/**
 * The next draw of a lottery: its issue and its draw time as text.
 */
data class GameOpenInfoBean(
    val lottoType: String? = null,
    val nextIssueNo: String? = null,
    val formatDataTime: String? = null,
)
