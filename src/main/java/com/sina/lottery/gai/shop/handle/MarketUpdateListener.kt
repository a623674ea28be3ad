package com.sina.lottery.gai.shop.handle

/**
 * Told whether the market has something new since the user last opened it, with its title.
 */
interface MarketUpdateListener {
    fun onUpdate(title: String)

    fun onNoUpdate()
}
