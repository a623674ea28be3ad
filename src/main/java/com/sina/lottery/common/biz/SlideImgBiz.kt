/*
 * Loads slide image data with a GET and hands it to a SlideImgListener. requestSlideImgs starts
 * the request. requestSuccess parses a SlideImgEntity when the status code is 0. Request failures,
 * non-zero codes and a null entity all call onSlideImgFailed.
 */
package com.sina.lottery.common.biz

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.entity.SlideImgEntity
import com.sina.lottery.common.presenter.CommonBiz

class SlideImgBiz(appContext: Context, listener: SlideImgListener) : CommonBiz(appContext) {
    private val slideListener: SlideImgListener = listener

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        super.requestFailed(requestCode, error, response)
        // The raw response text is shown as a long toast before the failure callback.
        ToastUtils.showLong(response)
        slideListener.onSlideImgFailed()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // Without a parsable status, no callback fires.
        if (status != null) {
            if (status.code == 0) {
                val slideImg = ParseObj.getObj(response, SlideImgEntity::class.java)
                if (slideImg != null) {
                    slideListener.onSlideImgLoaded(slideImg)
                } else {
                    slideListener.onSlideImgFailed()
                }
            } else {
                slideListener.onSlideImgFailed()
            }
        }
    }

    fun requestSlideImgs() {
        requestHelper.newRequest()
            .method(HttpMethod.GET)
            .url(ApiUrls.CouponApiUrls.slideImgs)
            .build()
            .execute()
    }
}
