/*
 * Fetches the coupons that can apply to one product at a given price and hands the outcome to a
 * CouponListListener. requestChooseCoupon sends a GET, and the base class then calls requestFailed
 * or requestSuccess. Each of these ends in exactly one listener call, except when no status can be
 * parsed from the reply.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.pay.callback.CouponListListener
import com.sina.lottery.gai.pay.entity.OrderDiscountsTwoListBean

/**
 * @desc 选择优惠券接口
 */
class ChooseCouponBiz(
    ctx: Context,
    pdtId: String,
    pdtType: String,
    price: String,
    listener: CouponListListener
) : CommonBiz(ctx) {

    private val context = ctx
    private val pdtId = pdtId
    private val pdtType = pdtType
    private val price = price
    private val couponListener = listener

    override fun requestFailed(errorCode: Int, error: RequestError?, msg: String?) {
        super.requestFailed(errorCode, error, msg)
        // A null msg becomes an empty text and a null error becomes -1, so the listener always
        // gets non-null values.
        couponListener.onCouponListFail(msg ?: "", error?.ordinal ?: -1)
    }

    override fun requestSuccess(requestCode: Int, json: String?) {
        super.requestSuccess(requestCode, json)
        val status = ParseObj.getStatus(json)
        status ?: return
        when (status.code) {
            0 -> {
                val result = ParseObj.getObj(json, OrderDiscountsTwoListBean::class.java)
                couponListener.onCouponListSuccess(result)
            }
            else -> {
                couponListener.onCouponListFail(status.msg, status.code)
            }
        }
    }

    fun requestChooseCoupon() {
        if (requestHelper != null) {
            // The URL template is filled in order with pdtId, pdtType and price. Without a
            // requestHelper nothing is sent and no callback follows.
            val url = String.format(ShopApiUrls.URL_ORDER_CHOOSE_COUPON, pdtId, pdtType, price)
            requestHelper.newRequest().url(url).method(HttpMethod.GET).build().execute()
        }
    }
}
