package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.FootballArrowInfo

/**
 * Told a football match's windvane, then that loading finished; or why it failed.
 */
interface FootballArrowListener {
    fun onArrowInfoLoaded(info: FootballArrowInfo)

    fun onLoadFinished()

    fun onFailed(message: String)
}
