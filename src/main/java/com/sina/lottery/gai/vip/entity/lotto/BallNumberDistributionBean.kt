package com.sina.lottery.gai.vip.entity.lotto

/**
 * One ball of the experts' number distribution: the number, the share of experts who picked it
 * (votePct, "?" while hidden from non-members), whether the draw opened it ("1"), and whether it
 * is among the three most (isBigThree) or least (isSmallThree) picked.
 */
data class BallNumberDistributionBean(
    val number: String? = null,
    val votePct: String? = null,
    val isOpenNumber: String? = null,
    val isBigThree: Boolean = false,
    val isSmallThree: Boolean = false,
)
