/*
 * Fetches the ball numbers for one lottery type and issue, and reports them to a LottoVipListener.
 * requestBallNumbers builds a GET to a URL formatted from both arguments and always uses
 * DATA_FROM_NET mode. The outcome arrives in the requestFailed and requestSuccess overrides of the
 * CommonBiz hooks. Each override runs the base implementation first and then notifies the
 * listener.
 */
package com.sina.lottery.gai.vip.biz

import android.content.Context
import com.google.gson.Gson
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.vip.callback.LottoVipListener
import com.sina.lottery.gai.vip.entity.lotto.BallNumberListAndIssueResult

class BallNumberBiz(private val context: Context, private val listener: LottoVipListener) : CommonBiz(context) {
    fun requestBallNumbers(lottoType: String, issueNo: String) {
        // If requestHelper is null, nothing is sent and the listener is never called.
        requestHelper?.apply {
            // The arguments fill the format placeholders in order, lottoType first and then
            // issueNo.
            val url = String.format(ShopApiUrls.ApiUrls.URL_LOTTO_VIP_NUMBER, lottoType, issueNo)
            newRequest()
                    .url(url)
                    .method(HttpMethod.GET)
                    .cacheMode(CacheMode.DATA_FROM_NET)
                    .build()
                    .execute()
        }
    }

    override fun requestFailed(code: Int, errorMsg: RequestError?, message: String?) {
        super.requestFailed(code, errorMsg, message)
        listener.onLoadFailed()
    }

    override fun requestSuccess(code: Int, result: String?) {
        super.requestSuccess(code, result)
        val errorBean = ParseObj.getStatus(result)
        // If the status cannot be parsed, neither listener method is called.
        if (errorBean != null) {
            if (errorBean.code == 0) {
                val resultJsonObj = ParseObj.getResultString(result)
                // Only the result part of the body is parsed, into one object carrying the
                // numbers, the current issue and the issue list.
                val ballNumberListAndIssueResult = Gson().fromJson(resultJsonObj, BallNumberListAndIssueResult::class.java)
                if (ballNumberListAndIssueResult != null) {
                    listener.onDataLoaded(ballNumberListAndIssueResult.data, ballNumberListAndIssueResult.issueNo, ballNumberListAndIssueResult.issueNoList)
                } else {
                    listener.onLoadFailed()
                }
            } else {
                // For a nonzero status such as 3, the server message is shown with code 3, and
                // then the listener is told of the failure.
                showErrorToast(errorBean.msg, errorBean.code)
                listener.onLoadFailed()
            }
        }
    }
}
