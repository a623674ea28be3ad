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
 * lottery. Bets go as "01,02,03,04,05,06|07" joined by ";" (a dan-tuo bet: "D:01,02" first).
 */
class NumberHistoryOpenBiz(context: Context, private val listener: HistoryOpenListener) : CommonBiz(context) {
    private class Answer(val count: String? = null, val list: List<NumberHistoryOpenBean>? = null)

    fun getHistoryOpen(lottoType: String, groupList: List<GroupBallRedBlueListBean>) {
        requestHelper.newRequest()
            .url(ShopApiUrls.ApiUrls.URL_LOTTO_HISTORY_OPEN)
            .method(HttpMethod.POST)
            .params(mapOf("lottoType" to lottoType, "numbers" to encode(groupList)))
            .build()
            .execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        val answer = if (ParseObj.getStatus(response)?.code == 0) ParseObj.getObj(response, Answer::class.java) else null
        if (answer?.count == null) listener.onFail() else listener.onSuccess(answer.count, answer.list ?: emptyList())
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        listener.onFail()
    }

    companion object {
        @JvmStatic
        fun encode(groupList: List<GroupBallRedBlueListBean>): String = groupList.joinToString(";") {
            val dans = if (it.danNums.isEmpty()) "" else "D:" + it.danNums.joinToString(",") + "/"
            dans + it.redNums.joinToString(",") + "|" + it.blueNums.joinToString(",")
        }

        /** The bets of an encoded text; a part that is no bet is skipped. */
        @JvmStatic
        fun decode(text: String?): List<GroupBallRedBlueListBean> = text.orEmpty().split(";").mapNotNull { bet ->
            var rest = bet.trim()
            var dans = emptyList<String>()
            if (rest.startsWith("D:") && rest.contains("/")) {
                dans = split(rest.substring(2, rest.indexOf('/')))
                rest = rest.substring(rest.indexOf('/') + 1)
            }
            val parts = rest.split("|")
            if (parts.size != 2 || parts[0].isBlank()) null else GroupBallRedBlueListBean(split(parts[0]), split(parts[1]), dans)
        }

        private fun split(s: String) = s.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }
}
