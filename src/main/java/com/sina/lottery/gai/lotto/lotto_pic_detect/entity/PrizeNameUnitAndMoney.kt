package com.sina.lottery.gai.lotto.lotto_pic_detect.entity

/**
 * A prize level won: its name, how many bets won it, and the money they won together (yuan; empty
 * while the level's prize is not announced).
 */
data class PrizeNameUnitAndMoney(
    val levelCn: String? = null,
    val prizeCount: String? = null,
    val prizeMoneyTotal: String? = null,
)
