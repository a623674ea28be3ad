/*
 * After a payment, sends the charge number to the server together with an identifier and the
 * channel name. uploadChargeNo acts only on the default channel and only while the consume-upload
 * flag says an upload is needed. It gets the identifier from OaidFetchThread and posts from that
 * thread's callback. requestSuccess sets the flag to false on status code 0 and back to true on
 * any other code, so later payments are skipped only after a confirmed upload.
 */
package com.sina.lottery.common.biz

import android.content.Context
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.appinfo.AppUtils
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.oaid.OaidCallback
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.settings.RequestParams

/**
 * 支付后上传订单信息
 */
class UploadConsumeBiz(private val appContext: Context) : CommonBiz(appContext) {

    fun uploadChargeNo(chargeNo: String) {
        Logger.info("UploadConsumeBiz chargeNo:", chargeNo)
        if (!AppUtils.isDefaultChannel()) {
            return
        }
        // When the flag is false, the charge number is only logged and not sent.
        if (AppUtils.isUploadConsumeNeeded(BaseApplication.appContext)) {
            val thread = OaidFetchThread(object : OaidCallback {
                override fun onOaidLoaded(oaId: String) {
                    // This callback runs on the fetch thread, and the channel is read at that
                    // moment.
                    postConsume(oaId, AppUtils.getChannel(), chargeNo)
                }
            })
            thread.start()
        } else {
            Logger.info("UploadConsumeBiz", "已上传过")
        }
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // With no parsable status the flag is left as it was; request failures do not touch it in
        // this class.
        if (status != null) {
            if (0 == status.code) {
                AppUtils.setUploadConsumeNeeded(BaseApplication.appContext, false)
            } else {
                AppUtils.setUploadConsumeNeeded(BaseApplication.appContext, true)
            }
        }
    }

    private fun postConsume(oaid: String, channel: String, chargeNo: String) {
        requestHelper.newRequest()
            .method(HttpMethod.POST)
            .url(ApiUrls.postUrl)
            .params(RequestParams.consumeParams(oaid, channel, chargeNo))
            .build()
            .execute()
    }

    override fun resultDataMistake(requestCode: Int, error: RequestError?, response: String?) {
        super.resultDataMistake(requestCode, error, response)
    }
}
