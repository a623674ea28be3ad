/*
 * Asks the server for coupon prices of products and reports the result to a CouponPriceListener.
 * uploadPrices sends the POST only when the user is logged in, holds at least one coupon and the
 * app is in the foreground. The base class then calls requestSuccess or requestFailed. Each of
 * these ends in exactly one listener call: onPricesLoaded for a non-empty map, onPricesEmpty
 * otherwise.
 */
package com.sina.lottery.common.biz

import android.content.Context
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.entity.CouponPriceBean
import com.sina.lottery.common.entity.PdtAndPriceBean
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.settings.RequestParams

/**
 * 查询商品的券价格
 */
class CouponPriceBiz(private val appContext: Context, listener: CouponPriceListener) : CommonBiz(appContext) {
    private val priceListener: CouponPriceListener = listener

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        super.requestFailed(requestCode, error, response)
        priceListener.onPricesEmpty()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // A missing status, like a non-zero code,
        // reports onPricesEmpty.
        if (null == status) {
            priceListener.onPricesEmpty()
            return
        }
        if (0 != status.code) {
            priceListener.onPricesEmpty()
            return
        }
        // The parsed map has string keys and CouponPriceBean values.
        val prices = ParseObj.getMapForStringKey(response, CouponPriceBean::class.java)
        if (prices.isNotEmpty()) {
            // The map is copied into a HashMap because the listener method takes that type.
            priceListener.onPricesLoaded(HashMap(prices))
        } else {
            priceListener.onPricesEmpty()
        }
    }

    /**
     * Returns silently when any precondition fails, so in those cases the listener gets no
     * callback at all.
     */
    fun uploadPrices(pdtAndPriceBeans: List<PdtAndPriceBean>) {
        if (!userService.isLogin) {
            return
        }
        // A coupon count of zero or below skips the request.
        if (userService.getCouponCount(context) <= 0) {
            return
        }
        if (!BaseApplication.isAppInForeground()) {
            return
        }
        requestHelper.newRequest()
            .method(HttpMethod.POST)
            .url(ApiUrls.postUrl)
            .params(RequestParams.priceParams(pdtAndPriceBeans))
            .build()
            .execute()
    }
}
