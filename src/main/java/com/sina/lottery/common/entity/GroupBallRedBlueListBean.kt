package com.sina.lottery.common.entity

/**
 * One ticket as numbers: the red (front) and blue (back) balls, and the red bankers (胆) of a
 * dan-tuo ticket, whose redNums are then the tuo balls.
 */
data class GroupBallRedBlueListBean(
    val redNums: List<String>,
    val blueNums: List<String>,
    val danNums: List<String> = emptyList(),
)
