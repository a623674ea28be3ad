/*
 * Loads the match tab list from a cached or a plain endpoint and reports to a MatchTabCallback.
 * requestMatchTabs sends the GET. requestSuccess checks the status code before parsing, and
 * requestFailed passes transport failures straight to onLoadFailed.
 */
package com.sina.lottery.match.handle

import android.content.Context
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.showErrorToastWithCode
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.match.config.MatchApi
import com.sina.lottery.match.entity.MatchTabBean

/**
 * Description:赛事tab列表
 */
class MatchTabHandler(private val ctx: Context, private val listener: MatchTabCallback) : CommonBiz(ctx) {

    override fun requestFailed(code: Int, error: RequestError?, err_msg: String?) {
        super.requestFailed(code, error, err_msg)
        listener.onLoadFailed()
    }

    override fun requestSuccess(code: Int, data: String?) {
        super.requestSuccess(code, data)
        val status = ParseObj.getStatus(data)
        // When no status can be parsed, neither callback is called.
        status?.let {
            if (status.code == 0) {
                val tabList = ParseObj.getList(data, MatchTabBean::class.java)
                listener.onTabsLoaded(tabList)
            } else {
                // A non-zero status code shows its message and code as an error toast, then
                // reports failure.
                showErrorToastWithCode(status.msg, status.code)
                listener.onLoadFailed()
            }
        }
    }


    /**
     * 请求赛事tab列表
     */
    fun requestMatchTabs(cached: Boolean) {
        // cached = true picks matchTabsCached, and both URLs use the same cache mode.
        val url = if (cached) MatchApi.Urls.matchTabsCached else MatchApi.Urls.matchTabs
        requestHelper.newRequest().url(url).method(HttpMethod.GET)
                .cacheMode(CacheMode.DATA_UPDATE_CACHE).build().execute()
    }

}
