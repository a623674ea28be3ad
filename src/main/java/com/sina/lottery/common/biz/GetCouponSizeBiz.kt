/*
 * Fetches how many valid coupons the logged-in user has and stores the count in userService.
 * requestCouponSize sends a GET only when the user is logged in. requestSuccess parses the count
 * and saves it. Any failure leaves the stored count unchanged.
 */
package com.sina.lottery.common.biz

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.entity.CouponSizeBean
import com.sina.lottery.common.presenter.CommonBiz

/**
 * 获取用户有效券的数量
 */
class GetCouponSizeBiz(private val appContext: Context) : CommonBiz(appContext) {
    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        super.requestFailed(requestCode, error, response)
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // A missing status or a non-zero code is ignored, leaving the stored count as it was.
        if (null == status || 0 != status.code) {
            return
        }
        val couponSize = ParseObj.getObj(response, CouponSizeBean::class.java)
        try {
            // The count arrives as a string. A non-numeric or null value throws, is caught below,
            // and nothing is stored.
            val size = Integer.parseInt(couponSize.couponValidCount)
            Logger.info("sjp", "getCouponSize:$size")
            userService.setCouponSize(context, size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取券的数量
     */
    fun requestCouponSize() {
        if (!userService.isLogin) {
            return
        }
        requestHelper.newRequest()
            .method(HttpMethod.GET)
            .url(ApiUrls.CouponApiUrls.couponSize)
            .build()
            .execute()
    }
}
