package com.sina.lottery.gai.vip.callback

import com.sina.lottery.common.entity.PdtInfo

/**
 * Told that the product of an unlock button was paid for.
 */
interface UnlockListener {
    fun onUnlockSuccess(info: PdtInfo?)
}
