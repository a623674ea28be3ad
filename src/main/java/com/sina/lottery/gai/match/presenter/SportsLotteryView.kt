/*
 * Lets the presenter hand its tabs, possibly empty, to the page.
 */
package com.sina.lottery.gai.match.presenter

import com.sina.lottery.gai.match.entity.SportLotteryTabEntity

interface SportsLotteryView {
    fun showTabs(tabs: List<SportLotteryTabEntity>)

    fun refreshTabStyles()
}
