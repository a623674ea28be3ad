package com.sina.lottery.gai.vip.entity

import com.sina.lottery.common.entity.PdtInfo

/**
 * The experts' split on a basketball match: one two-sided arrow per play (win/loss, handicap,
 * total points). The arrows come once the user has unlocked them (unlocked); before that, the
 * product that unlocks them (pdtInfo, at salePrice) and its state ("1" no prediction, "2" closed).
 */
data class BasketBallArrowInfo(
    val arrows: List<Arrow>? = null,
    val totalOptionsCount: String? = null,
    val rightOptionsCount: String? = null,
    val match: ExpertArrowMatchBean? = null,
    val state: String? = null,
    val pdtInfo: PdtInfo? = null,
    val salePrice: String? = null,
    val unlocked: Boolean = false,
) {
    /** A play: its name, its line (handicap or total), each side's label and share (percent). */
    data class Arrow(
        val gameTypeCn: String? = null,
        val line: String? = null,
        val leftCn: String? = null,
        val rightCn: String? = null,
        val leftPro: String? = null,
        val rightPro: String? = null,
    )
}
