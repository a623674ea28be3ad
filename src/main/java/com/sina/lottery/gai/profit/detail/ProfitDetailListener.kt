package com.sina.lottery.gai.profit.detail

/**
 * Told how a profit plan's detail request ended: loaded (visible), pending payment, or failed.
 */
interface ProfitDetailListener {
    fun onLoadFailed()

    fun onDetailLoaded()

    fun onDetailPending()
}
