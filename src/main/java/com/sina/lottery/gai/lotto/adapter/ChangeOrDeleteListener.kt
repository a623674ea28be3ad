package com.sina.lottery.gai.lotto.adapter

/**
 * Told which ticket row the user wants changed or deleted.
 */
interface ChangeOrDeleteListener {
    fun onChangeGroupListener(position: Int)

    fun onDeleteListener(position: Int)
}
