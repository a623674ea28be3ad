/*
 * Uploads an identifier together with the user ID, choosing how to find the identifier by the
 * app's channel. The default channel uses OaidFetchThread and the channel checked by
 * isRongyaoChannel uses OaidHelper; both end in uploadDeviceId. Other channels upload nothing. A
 * successful response sets the upload flag to false through setUploadOaIdNeeded.
 */
package com.sina.lottery.common.biz

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.appinfo.AppUtils
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.oaid.OaidCallback
import com.sina.lottery.common.oaid.OaidHelper
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.settings.RequestParams

/**
 * 上传 id 信息
 */
class UpLoadIdBiz(private val appContext: Context) : CommonBiz(appContext) {

    /**
     * 如果OAID没有，用设备Id 作为OAID上传
     */
    fun fetchOaidAndUpload() {
        val thread = OaidFetchThread(object : OaidCallback {
            override fun onOaidLoaded(oaid: String) {
                // This runs on the fetch thread, so the request is started from there.
                uploadDeviceId(oaid)
            }
        })
        thread.start()
    }

    /**
     * 根据渠道确定上传方案
     */
    fun uploadIdByVersion() {
        // The default channel is checked first, so if both checks were true only
        // fetchOaidAndUpload would run.
        when {
            AppUtils.isDefaultChannel() -> fetchOaidAndUpload()
            AppUtils.isRongyaoChannel() -> uploadOaidFromSdk()
        }
    }

    /**
     * 用sdk的ID API 上传 OAID
     */
    fun uploadOaidFromSdk() {
        val helper = OaidHelper(appContext, object : OaidCallback {
            override fun onOaidLoaded(oaId: String) {
                uploadDeviceId(oaId)
            }

        })
        helper.loadOaid()
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        super.requestFailed(requestCode, error, response)
        Logger.info("sjp", "uploadFail")
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // A missing status or a non-zero code leaves the upload flag unchanged.
        if (null == status || 0 != status.code) {
            return
        }
        Logger.info("sjp", "uplaod")
        AppUtils.setUploadOaIdNeeded(appContext, false)
    }

    /**
     * 上传ID
     */
    fun uploadDeviceId(oaId: String) {
        // Concatenating with an empty string turns the user ID into text, whatever its type.
        val params = RequestParams.oaidParams(oaId, "" + userService.getUserId(appContext))
        requestHelper.newRequest()
            .url(ApiUrls.postUrl)
            .params(params)
            .method(HttpMethod.POST)
            .build()
            .execute()
    }
}
