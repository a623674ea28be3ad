package com.sina.lottery.common.entity

/**
 * One ball of a ticket or of a ball board: its number ("07"), its colour (red, or blue), and
 * whether the user picked it.
 */
data class BallTypeAndNumberItemBean(
    val number: String,
    val isRed: Boolean,
    var isSelected: Boolean = false,
)
