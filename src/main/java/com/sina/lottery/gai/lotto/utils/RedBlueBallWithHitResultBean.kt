package com.sina.lottery.gai.lotto.utils

/**
 * A ball as the check result shows it: number, colour and whether the draw opened it.
 */
data class RedBlueBallWithHitResultBean(val number: String?, val isRed: Boolean, val isHit: Boolean)
