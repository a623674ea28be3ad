package com.sina.lottery.gai.pay.callback

/**
 * Told whether the user's coupons changed since they were last looked at, and by how many.
 */
interface CouponChangeListener {
    fun onCouponChanged(count: String)

    fun onCouponUnchanged()
}
