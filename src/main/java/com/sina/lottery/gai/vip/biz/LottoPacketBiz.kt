/*
 * Requests the lottery product packets from the URL_HOME_LOTTO_PDT endpoint and passes their
 * product list to a LottoPdtListener. requestLottoPackets issues a GET in DATA_UPDATE_CACHE mode.
 * Success and failure arrive in the CommonBiz hook overrides, which call super before notifying
 * the listener. On status zero, the body is parsed into a LottoPacketListBean and only its
 * pdtInfos list is forwarded.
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
import com.sina.lottery.gai.vip.callback.LottoPdtListener
import com.sina.lottery.gai.vip.entity.lotto.LottoPacketListBean

class LottoPacketBiz(private val context: Context, private val listener: LottoPdtListener) : CommonBiz(context) {
    fun requestLottoPackets() {
        // A null requestHelper means no request and no callback.
        requestHelper?.apply {
            val url = ShopApiUrls.ApiUrls.URL_HOME_LOTTO_PDT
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
        // When the status cannot be parsed, the listener hears nothing.
        if (errorBean != null) {
            if (errorBean.code == 0) {
                val lottoPacketList = ParseObj.getObj(result, LottoPacketListBean::class.java)
                val packetList = lottoPacketList.pdtInfos
                // A null or empty pdtInfos is reported as a failure, so onPdtInfoLoaded only
                // receives a non-empty list.
                if (packetList.isNullOrEmpty()) {
                    listener.onLoadFailed()
                } else {
                    listener.onPdtInfoLoaded(packetList)
                }
            } else {
                // For a nonzero status, the server message and code are shown, then onLoadFailed
                // is called.
                showErrorToast(errorBean.msg, errorBean.code)
                listener.onLoadFailed()
            }
        }
    }
}
