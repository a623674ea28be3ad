/*
 * Posts lottoType and the encoded bets to the history-open URL and passes the result to the
 * HistoryOpenListener. A reply counts only when its status code is 0 and it carries a count.
 * onSuccess then gets the count and the list, with an absent list replaced by an empty one. Every
 * other reply and every failed request calls onFail.
 */
package com.sina.lottery.gai.lotto.handle

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.lotto.entity.NumberHistoryOpenBean

/**
 * Sends the user's bets to the server, which checks them against the recent draws of the
 * lottery (bets as BallsControllers.encode writes them).
 */
class NumberHistoryOpenBiz(context: Context, private val listener: HistoryOpenListener) : CommonBiz(context) {
    /**
     * The private shape the reply body is parsed into; a field missing from the reply stays null.
     */
    private class Answer(val count: String? = null, val list: List<NumberHistoryOpenBean>? = null)

    fun getHistoryOpen(lottoType: String, groupList: List<GroupBallRedBlueListBean>) {
        requestHelper.newRequest()
            .url(ShopApiUrls.ApiUrls.URL_LOTTO_HISTORY_OPEN)
            .method(HttpMethod.POST)
            .params(mapOf("lottoType" to lottoType, "numbers" to BallsControllers.encode(groupList)))
            .build()
            .execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        val answer = if (ParseObj.getStatus(response)?.code == 0) ParseObj.getObj(response, Answer::class.java) else null
        // A null count fails even when a list is present; a count with a null list succeeds with
        // an empty list.
        if (answer?.count == null) listener.onFail() else listener.onSuccess(answer.count, answer.list ?: emptyList())
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        listener.onFail()
    }
}
