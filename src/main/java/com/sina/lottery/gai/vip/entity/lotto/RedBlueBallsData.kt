package com.sina.lottery.gai.vip.entity.lotto

/**
 * The number distribution of one issue: red (front) and blue (back) balls, and the open numbers
 * once drawn.
 */
data class RedBlueBallsData(
    val redBalls: List<BallNumberDistributionBean>? = null,
    val blueBalls: List<BallNumberDistributionBean>? = null,
    val expertCount: String? = null,
)
