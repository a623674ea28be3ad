/*
 * Posts a key with its type and position to the server and reports the outcome through a
 * ResultListener. On a request failure, the raw response is shown as a long toast before onFailed.
 * When a status is parsed, code 0 gives onSuccess and any other code gives onFailed.
 */
package com.sina.lottery.common.biz

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.settings.RequestParams

class KeySubmitBiz(private val appContext: Context, listener: ResultListener) : CommonBiz(appContext) {
    private val resultListener: ResultListener = listener

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        super.requestFailed(requestCode, error, response)
        ToastUtils.showLong(response)
        resultListener.onFailed()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // With no parsable status, neither listener method is called.
        if (status != null) {
            if (status.code == 0) {
                resultListener.onSuccess()
            } else {
                resultListener.onFailed()
            }
        }
    }

    fun submitKey(key: String, keyType: Int, keyPosition: Int) {
        // An empty key sends nothing and calls no listener method.
        if (requestHelper == null || TextUtils.isEmpty(key)) {
            return
        }
        val params = RequestParams.submitKeyParams(key, keyType, keyPosition)
        requestHelper.newRequest()
            .url(ApiUrls.postUrl)
            .params(params)
            .method(HttpMethod.POST)
            .build()
            .execute()
    }
}
