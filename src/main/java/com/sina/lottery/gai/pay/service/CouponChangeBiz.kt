/*
 * Asks the server for a count of valid coupon changes and reduces the answer to two listener
 * calls. onCouponChanged gets the count. onCouponUnchanged covers a zero count, an error status or
 * a failed request. A reply whose status or body can't be parsed produces no call at all.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.pay.callback.CouponChangeListener
import com.sina.lottery.gai.pay.entity.UnReadCouponSizeEntity
import com.sina.lottery.user.entity.UserCenterEntity

/**
 * @desc 优惠券变动接口
 */
class CouponChangeBiz(ctx: Context, listener: CouponChangeListener) : CommonBiz(ctx) {
    private val context = ctx
    private val couponChangeListener = listener

    override fun requestFailed(errorCode: Int, error: RequestError?, msg: String?) {
        super.requestFailed(errorCode, error, msg)
        couponChangeListener.onCouponUnchanged()
    }

    override fun requestSuccess(requestCode: Int, json: String?) {
        super.requestSuccess(requestCode, json)
        val status = ParseObj.getStatus(json)
        status ?: return
        when (status.code) {
            0 -> {
                val entity = ParseObj.getObj(json, UnReadCouponSizeEntity::class.java)
                entity ?: return
                // Only a positive count counts as a change: 3 is passed on as the text "3", while
                // 0 goes to onCouponUnchanged.
                if (entity.couponValidChangeCount > 0) {
                    couponChangeListener.onCouponChanged(entity.couponValidChangeCount.toString())
                } else {
                    couponChangeListener.onCouponUnchanged()
                }
            }
            else -> {
                couponChangeListener.onCouponUnchanged()
            }
        }
    }

    fun requestCouponChange() {
        // When the user is logged out or there is no requestHelper, no request is sent and no
        // listener call happens.
        if (requestHelper != null && userService.isLogin()) {
            // The stored last-seen value fills the URL template.
            val lastSeenTime = UserCenterEntity().getUserSeeCouponTimeS(context)
            val url = String.format(ShopApiUrls.URL_COUPON_CHANGE, lastSeenTime)
            requestHelper.newRequest().url(url).method(HttpMethod.GET).build().execute()
        }
    }
}
