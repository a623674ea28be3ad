package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.lotto.entity.DigitalLotteryTabEntity

/**
 * Told the digital-lottery tabs, or that there are none.
 */
interface DigitalTabListener {
    fun onTabsLoaded(tabs: List<DigitalLotteryTabEntity>)

    fun onLoadFailed()
}
