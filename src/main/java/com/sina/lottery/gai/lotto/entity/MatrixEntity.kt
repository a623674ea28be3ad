package com.sina.lottery.gai.lotto.entity

/**
 * A row of the rotation-matrix table: for so many red balls, the bets and money of the full
 * compound ticket, of the matrix, and the share the matrix costs.
 */
data class MatrixEntity(
    val numberCount: String,
    val unitCountBefore: String,
    val moneyBefore: String,
    val unitCountAfter: String,
    val moneyAfter: String,
    val percent: String,
)
