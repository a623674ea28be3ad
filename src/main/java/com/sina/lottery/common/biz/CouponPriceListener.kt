/*
 * Receives the outcome of CouponPriceBiz: a map of prices on success, or a single empty notice for
 * a failure or no prices.
 */
package com.sina.lottery.common.biz

import com.sina.lottery.common.entity.CouponPriceBean
import java.util.HashMap

interface CouponPriceListener {
    /**
     * 券价格获取成功
     */
    fun onPricesLoaded(prices: HashMap<String, CouponPriceBean>)
    /**
     * 请求失败或没有券价格
     */
    fun onPricesEmpty()
}
