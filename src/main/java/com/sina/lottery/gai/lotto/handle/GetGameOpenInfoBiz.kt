/*
 * Sends a GET for a lottery's next draw and reports the outcome to the GameOpenInfoListener.
 * getOpenInfoSuccess gets the parsed bean. getOpenInfoFail covers a failed request, a non-zero
 * status, or an answer without nextIssueNo.
 */
package com.sina.lottery.gai.lotto.handle

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.lotto.entity.GameOpenInfoBean

/**
 * Asks the server for the next draw (issue and draw time) of a lottery; an empty issueNo means
 * the coming one.
 */
class GetGameOpenInfoBiz(context: Context, private val listener: GameOpenInfoListener) : CommonBiz(context) {
    fun getGameOpenInfo(lottoType: String, issueNo: String) {
        // lottoType and issueNo fill the URL in that order.
        requestHelper.newRequest()
            .url(String.format(ShopApiUrls.ApiUrls.URL_LOTTO_GAME_OPEN_INFO, lottoType, issueNo))
            .method(HttpMethod.GET)
            .build()
            .execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        val bean = if (ParseObj.getStatus(response)?.code == 0) ParseObj.getObj(response, GameOpenInfoBean::class.java) else null
        // A non-empty nextIssueNo implies a non-null bean, so the !! holds; for example, status 0
        // with nextIssueNo "" calls getOpenInfoFail.
        if (bean?.nextIssueNo.isNullOrEmpty()) listener.getOpenInfoFail() else listener.getOpenInfoSuccess(bean!!)
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        listener.getOpenInfoFail()
    }
}
