/*
 * Loads arrow data for a football match and forwards it to FootballArrowListener. loadArrow sends
 * a GET, and the CommonBiz callbacks deliver the reply to requestSuccess or requestFailed, which
 * check the parsed status before reading the body.
 */
package com.sina.lottery.gai.vip.presenter

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.buildErrorMessage
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.gai.vip.callback.FootballArrowListener
import com.sina.lottery.gai.vip.entity.FootballArrowInfo

/**
 * des: 加载足球箭头数据
 */
class FootballArrowPresenter(private val context: Context, private val listener: FootballArrowListener) : CommonBiz(context) {


    override fun requestFailed(code: Int, error: RequestError?, msg: String?) {
        super.requestFailed(code, error, msg)
        // With a null message the listener hears nothing about the failure.
        msg?.let {
            listener.onFailed(it)
        }
    }

    override fun requestSuccess(code: Int, s: String?) {
        super.requestSuccess(code, s)
        // If the status cannot be parsed, no listener method is called.
        ParseObj.getStatus(s)?.let { statusBean ->
            when (statusBean.code) {
                0 -> {
                    val bean = ParseObj.getObj(s, FootballArrowInfo::class.java)
                    listener.onArrowInfoLoaded(bean)
                    // onLoadFinished follows the data only on success; the error branch reports
                    // onFailed without it.
                    listener.onLoadFinished()
                }
                else -> {
                    listener.onFailed(buildErrorMessage(statusBean.msg, statusBean.code))
                }
            }
        }
    }

    fun loadArrow(matchId: String) {
        requestHelper?.apply {
            // If requestHelper is null, no request is sent and no callback follows; matchId fills
            // the URL template's placeholder.
            newRequest().url(String.format(ApiUrls.URL_EXPERT_ARROW_FOOTBALL, matchId)).method(HttpMethod.GET).build().execute()
        }
    }
}
