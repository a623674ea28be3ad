package com.sina.lottery.gai.vip.entity

import com.sina.lottery.common.entity.PdtInfo

/**
 * The experts' split on a football match ("风向标"): the win/draw/loss and handicap arrows, and
 * how many of the experts' picks were right. The arrows come once the user has unlocked them
 * (unlocked); before that, the product that unlocks them (pdtInfo, at salePrice) and its state
 * ("1" no prediction, "2" closed).
 */
data class FootballArrowInfo(
    val spfArrow: SpfArrow? = null,
    val rqspfArrow: SpfArrow? = null,
    val totalOptionsCount: String? = null,
    val rightOptionsCount: String? = null,
    val match: ExpertArrowMatchBean? = null,
    val state: String? = null,
    val pdtInfo: PdtInfo? = null,
    val salePrice: String? = null,
    val unlocked: Boolean = false,
) {
    /** One play: its name, each outcome's label, share (percent) and number of picks. */
    data class SpfArrow(
        val gameTypeCn: String? = null,
        val o3Str: String? = null,
        val hCn: String? = null,
        val dCn: String? = null,
        val aCn: String? = null,
        val hPro: String? = null,
        val dPro: String? = null,
        val aPro: String? = null,
        val hCount: String? = null,
        val dCount: String? = null,
        val aCount: String? = null,
    )
}
