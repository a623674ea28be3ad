/*
 * Checks whether the market has new content since the user last looked and reports the answer to
 * the listener. A GET is sent only when a request helper exists and the user is logged in. On a
 * reply, the server's updateTime is compared with the time stored through UserCenterEntity.
 */
package com.sina.lottery.gai.shop.handle

import android.content.Context

import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.shop.entity.MarketUpdateEntity
import com.sina.lottery.user.entity.UserCenterEntity

class MarketUpdateChecker(private val ctx: Context, private val listener: MarketUpdateListener) : CommonBiz(ctx) {

    private val userCenter = UserCenterEntity()

    fun checkMarketUpdate(){
        if (requestHelper != null) {
            if (userService.isLogin()) {
                val url = String.format(ShopApiUrls.ApiUrls.URL_GET_MARKET_NEW_INFO)
                requestHelper.newRequest().url(url).method(HttpMethod.GET).build().execute()
            }
        }
    }

    override fun requestSuccess(requestCode: Int, content: String?) {
        super.requestSuccess(requestCode, content)
        val status = ParseObj.getStatus(content)
        // If no status can be read, or the entity does not parse, the listener is not called.
        status?.let {
            if (it.code == 0) {
                val entity: MarketUpdateEntity? = ParseObj.getObj(content, MarketUpdateEntity::class.java)
                entity?.let {
                    val timeS: Long = userCenter.getUserSeeMarketTimeS(ctx)
                    // For example, updateTime 1000 with a stored 900 calls onUpdate, while 900
                    // with 900 calls onNoUpdate.
                    if (it.hasData && it.updateTime > timeS) {
                        listener.onUpdate(it.outTitle)
                    } else {
                        listener.onNoUpdate()
                    }
                }
            } else {
                listener.onNoUpdate()
            }
        }
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, content: String?) {
        super.requestFailed(requestCode, error, content)
        listener.onNoUpdate()
    }
}
