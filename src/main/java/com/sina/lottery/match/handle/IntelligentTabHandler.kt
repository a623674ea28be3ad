/*
 * Requests the intelligence tab list with GET and the DATA_UPDATE_CACHE mode, and passes the
 * result to an IntelligentTabCallback that may be null. loadTabs starts the request, and CommonBiz
 * hands the outcome to requestSuccess or requestFailed, which pass it on. Only entries whose type
 * equals "match" are reported, each through its own getTabsSuccess call.
 */
package com.sina.lottery.match.handle

import android.content.Context
import android.text.TextUtils
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.match.config.MatchApi
import com.sina.lottery.match.entity.IntelligentTabEntity

/**
 * 请求情报Tab列表，回调其中类型为match的子Tab
 **/
class IntelligentTabHandler(context: Context, private var intelligentTabCallback: IntelligentTabCallback?): CommonBiz(context) {

    init {
        invalidRemind = false
    }


    override fun cancelTask() {
        super.cancelTask()
        // Cancels the request started by loadTabs, in addition to whatever the base class cancels.
        requestHelper?.cancel()
    }

    override fun requestFailed(code: Int, error: RequestError?, err_msg: String?) {
        super.requestFailed(code, error, err_msg)
        intelligentTabCallback?.getTabsFailed()
    }

    override fun requestSuccess(code: Int, data: String?) {
        super.requestSuccess(code, data)
        // A null or empty body counts as a failure.
        if(TextUtils.isEmpty(data)) {
            intelligentTabCallback?.getTabsFailed()
        } else {
            val tabList = ParseObj.getList(data, IntelligentTabEntity::class.java)
            if(intelligentTabCallback != null) {
                // getTabsSuccess fires once per matching entry, so two "match" entries give two
                // calls and no match gives no callback at all.
                tabList.forEach { intelligentTabEntity ->
                    if(intelligentTabEntity.getType() == "match") {
                        intelligentTabCallback?.getTabsSuccess(intelligentTabEntity.getSubTab())
                    }
                }
            }
        }
    }

    fun loadTabs() {
        requestHelper.newRequest()
            .url(MatchApi.Urls.intelligentTabs)
            .method(HttpMethod.GET)
            .cacheMode(CacheMode.DATA_UPDATE_CACHE)
            .build()
            .execute()
    }
}
