/*
 * Asks whether the logged-in user holds lottery VIP status and records the answer in the user
 * service. requestVipState checks login first; for a guest, it opens the login flow instead of
 * sending anything. The response reaches the CommonBiz hook overrides. On status zero, the VIP
 * flag and a loaded marker are stored before LottoVipStateCallback hears of success; a transport
 * failure or nonzero status calls getVipStateFail.
 */
package com.sina.lottery.gai.vip.biz

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.vip.callback.LottoVipStateCallback
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean

class LottoVipStateBiz(private val context: Context, private val listener: LottoVipStateCallback) : CommonBiz(context) {
    fun requestVipState() {
        // A guest is sent to login and neither callback fires, so callers must not wait for one.
        if (!Router.getUserService().isLogin()) {
            Router.toLogin()
            return
        }
        // With a null requestHelper, the request is skipped without any callback.
        requestHelper?.apply {
            val url = ShopApiUrls.ApiUrls.URL_LOTTO_VIP_STATE
            newRequest()
                    .url(url)
                    .method(HttpMethod.GET)
                    .build()
                    .execute()
        }
    }

    override fun requestFailed(code: Int, errorMsg: RequestError?, message: String?) {
        super.requestFailed(code, errorMsg, message)
        // The transport message is shown only when one is present; the failure callback runs
        // either way.
        if (message != null) {
            ToastUtils2.showMessage(context, message)
        }
        listener.getVipStateFail()
    }

    override fun requestSuccess(code: Int, result: String?) {
        super.requestSuccess(code, result)
        val errorBean = ParseObj.getStatus(result)
        // An unparseable status leads to no callback.
        if (errorBean != null) {
            if (errorBean.code == 0) {
                val stateBean = ParseObj.getObj(result, LottoVipStateBean::class.java)
                val userService = Router.getUserService()
                // Both flags are written before the callback, so code reacting to success already
                // sees the updated VIP state.
                userService.setVip(context, stateBean.isVip)
                userService.setVipStateLoaded(context, true)
                listener.getVipStateSuccess(stateBean)
            } else {
                // A nonzero status shows the server message with its code, then reports failure.
                showErrorToast(errorBean.msg, errorBean.code)
                listener.getVipStateFail()
            }
        }
    }
}
