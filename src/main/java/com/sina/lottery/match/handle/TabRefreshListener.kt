/*
 * Declares the refresh and reset hooks for a tab's fragment.
 */
package com.sina.lottery.match.handle

interface TabRefreshListener {

    /**
     * 刷新当前的fragment
     */
    fun onRefresh()

    /**
     * 重置当前fragment
     */
    fun onReset()

}
