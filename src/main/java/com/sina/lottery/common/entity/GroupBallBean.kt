package com.sina.lottery.common.entity

/**
 * One ticket as a row of balls, reds first.
 */
data class GroupBallBean(val list: List<BallTypeAndNumberItemBean>)
