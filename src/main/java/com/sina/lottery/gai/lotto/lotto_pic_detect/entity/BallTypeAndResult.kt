package com.sina.lottery.gai.lotto.lotto_pic_detect.entity

/**
 * One line of a recognised ticket: its balls with their hits, and the prizes the line won (none
 * when it won nothing).
 */
data class BallTypeAndResult(
    val redBalls: List<BallAndResultBean>? = null,
    val blueBalls: List<BallAndResultBean>? = null,
    val prizeDetails: List<PrizeNameUnitAndMoney>? = null,
)
