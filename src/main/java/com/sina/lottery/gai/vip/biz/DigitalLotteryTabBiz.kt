/*
 * Loads the digital lottery tab list and hands it to a DigitalTabListener. requestDigitalTabs
 * sends a GET in DATA_UPDATE_CACHE mode. The response lands in the overridden success and failure
 * hooks, which run the CommonBiz implementation first. A zero status with at least one tab leads
 * to onTabsLoaded, and every other parsed outcome leads to onLoadFailed.
 */
package com.sina.lottery.gai.vip.biz

import android.content.Context
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.lotto.entity.DigitalLotteryTabEntity
import com.sina.lottery.gai.vip.callback.DigitalTabListener

class DigitalLotteryTabBiz(private val context: Context, private val listener: DigitalTabListener) : CommonBiz(context) {
    fun requestDigitalTabs() {
        // With a null requestHelper, nothing is sent and no callback follows.
        requestHelper?.apply {
            val url = ShopApiUrls.ApiUrls.URL_DIGITAL_TAB
            newRequest()
                    .url(url)
                    .method(HttpMethod.GET)
                    .cacheMode(CacheMode.DATA_UPDATE_CACHE)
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
        // An unparseable status produces no listener call at all.
        if (errorBean != null) {
            if (errorBean.code == 0) {
                val tabList = ParseObj.getList(result, DigitalLotteryTabEntity::class.java)
                // An absent or empty list counts as a failure, so onTabsLoaded only ever receives
                // a non-empty list.
                if (tabList.isNullOrEmpty()) {
                    listener.onLoadFailed()
                } else {
                    listener.onTabsLoaded(tabList)
                }
            } else {
                // A nonzero status shows the server message and its code before the failure
                // callback.
                showErrorToast(errorBean.msg, errorBean.code)
                listener.onLoadFailed()
            }
        }
    }
}
