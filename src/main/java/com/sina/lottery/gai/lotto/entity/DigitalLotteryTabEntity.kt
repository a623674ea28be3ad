package com.sina.lottery.gai.lotto.entity

/**
 * A tab of the digital-lottery pages: its title and the lottery type it shows.
 */
data class DigitalLotteryTabEntity(
    val title: String? = null,
    val lottoType: String? = null,
)
