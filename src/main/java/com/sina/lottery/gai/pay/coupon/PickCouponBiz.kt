/*
 * Claims the NEW_USER_PACKAGE package through PickCouponPresenter with refusals not toasted
 * (showError false), sending an empty coupon id and request code 0.
 */
package com.sina.lottery.gai.pay.coupon

import android.content.Context
import com.sina.lottery.gai.pay.discount.PickCouponListener
import com.sina.lottery.gai.pay.discount.PickCouponPresenter

/**
 * Claims the new-user coupon package for the signed-in user.
 */
class PickCouponBiz(ctx: Context, listener: PickCouponListener) : PickCouponPresenter(ctx, listener, false) {
    fun requestPickCoupon() {
        pickPackage(NEW_USER_PACKAGE, "", 0)
    }

    companion object {
        const val NEW_USER_PACKAGE = "newUser"
    }
}
