package com.sina.lottery.gai.pay.callback

import com.sina.lottery.gai.pay.entity.OrderDiscountsTwoListBean

/**
 * Told the user's coupons for an order, or why they could not be had.
 */
interface CouponListListener {
    fun onCouponListSuccess(orderDiscountsTwoListBean: OrderDiscountsTwoListBean)

    fun onCouponListFail(message: String, code: Int)
}
