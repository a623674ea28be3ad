package com.sina.lottery.gai.lotto.lotto_pic_detect.entity

/**
 * A ball of a recognised ticket and whether the draw opened it (result "1").
 */
data class BallAndResultBean(val ball: String? = null, val result: String? = null)
