/*
 * Two callbacks a pay action reports to: confirm or cancel.
 */
package com.sina.lottery.gai.pay.callback

interface PayActionListener {
    fun onConfirm()

    fun onCancel()
}
