/*
 * Declares a callback that receives one CouponPriceBean once a coupon price is loaded.
 */
package com.sina.lottery.common.biz

import com.sina.lottery.common.entity.CouponPriceBean

interface CouponPriceCallback {
    fun onCouponPriceLoaded(couponPrice: CouponPriceBean)
}
