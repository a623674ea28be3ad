package com.sina.lottery.gai.vip.callback

/**
 * Told whether a match's windvane header loaded (shown unlocked or with its unlock button) or why
 * it failed.
 */
interface ArrowFailListener {
    fun onFailure(message: String)

    fun onSuccess()
}
