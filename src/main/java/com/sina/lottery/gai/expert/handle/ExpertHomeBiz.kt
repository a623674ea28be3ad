/*
 * Loads the expert home header for one sport type and reports a parsed header or a failure to a
 * listener. requestHeader picks the endpoint from the type and sends a GET through the base
 * class's request helper, which answers through requestSuccess or requestFailed. Those callbacks
 * call the base handling first, then notify the listener.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.expert.entity.ExpertHeaderEntity

class ExpertHomeBiz(
    context: Context?,
    private val type: String,
    private val listener: ExpertHomeBizListener
) : CommonBiz(context) {

    override fun requestFailed(method: Int, error: RequestError?, rspString: String?) {
        super.requestFailed(method, error, rspString)
        listener.onLoadFailed()
    }

    override fun requestSuccess(method: Int, response: String?) {
        super.requestSuccess(method, response)
        // A null body, or one ParseObj cannot turn into an ExpertHeaderEntity, is reported as a
        // failure, so each success callback gives the listener exactly one outcome.
        response?.let {
            val headerEntity = ParseObj.getObj(response, ExpertHeaderEntity::class.java)
            if (headerEntity != null) {
                listener.onHeaderLoaded(headerEntity)
            } else {
                listener.onLoadFailed()
            }
        } ?: listener.onLoadFailed()
    }

    fun requestHeader() {
        // Only "basketball" and "zc" have their own endpoints; any other type, unknown ones
        // included, falls back to the football endpoint.
        val url = when (type) {
            "basketball" -> {
                ShopApiUrls.ApiUrls.EXPERT_HOME_BASKETBALL
            }
            "zc" -> {
                ShopApiUrls.ApiUrls.EXPERT_HOME_ZC
            }
            else -> {
                ShopApiUrls.ApiUrls.EXPERT_HOME_FOOTBALL
            }
        }
        requestHelper.newRequest().url(url).method(HttpMethod.GET)
            .cacheMode(CacheMode.DATA_UPDATE_CACHE).build().execute()
    }

    /**
     * Listener for the load result; onLoadFailed covers both request errors and responses that
     * cannot be parsed.
     */
    interface ExpertHomeBizListener {
        fun onHeaderLoaded(header: ExpertHeaderEntity)
        fun onLoadFailed()
    }
}
