package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.BasketBallArrowInfo

/**
 * Told a basketball match's windvane, then that loading finished; or why it failed.
 */
interface BasketballArrowListener {
    fun onArrowInfoLoaded(info: BasketBallArrowInfo)

    fun onLoadFinished()

    fun onFailed(message: String)
}
