package com.sina.lottery.gai.pay.callback

/**
 * Told whether the server reports a charge as paid (cat1 payStatus).
 */
interface PayCallback {
    fun checkPaySuccess()

    fun checkPayFail()
}
