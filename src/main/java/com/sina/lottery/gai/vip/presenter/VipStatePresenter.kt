/*
 * Requests the user's VIP level and keeps it in preferences so it can be read back without a
 * request. requestVipState sends a GET. requestSuccess parses a zero-status reply into
 * VipStateBean, hands it to the callback and then stores its status under file "xp_vip", key
 * "KEY_XP_VIP_STATES". The companion's readVipState reads that same entry.
 */
package com.sina.lottery.gai.vip.presenter

import android.content.Context
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.base.utils.storage.PreferenceUtils
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.gai.vip.callback.VipStateCallback
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.user.base.UserService

/**
 * des: 获取用户会员等级信息
 */
class VipStatePresenter(private val context: Context, private val listener: VipStateCallback) : CommonBiz(context) {
    override fun requestFailed(code: Int, error: RequestError?, msg: String?) {
        super.requestFailed(code, error, msg)
        // A null message skips the toast, but getVipStateFail is still called.
        if (msg != null) {
            ToastUtils2.show(context, msg)
        }
        listener.getVipStateFail()
    }

    override fun requestSuccess(code: Int, s: String?) {
        super.requestSuccess(code, s)
        ParseObj.getStatus(s)?.let { status ->
            when (status.code) {
                0 -> {
                    val vipBean = ParseObj.getObj(s, VipStateBean::class.java)
                    listener.getVipStateSuccess(vipBean)
                    // The status is stored after the callback, so a readVipState call made inside
                    // getVipStateSuccess still sees the previous value.
                    PreferenceUtils.put(context, "xp_vip", "KEY_XP_VIP_STATES", vipBean.status)

                }
                else -> {
                    // A non-zero status shows a toast and calls neither callback method.
                    showErrorToast(status.msg, status.code)

                }
            }
        }
    }

    /**
     * 获取用户会员等级信息，结果会缓存到本地
     */
    fun requestVipState() {
        requestHelper?.apply {
            newRequest().url(ApiUrls.URL_VIP_STATE).method(HttpMethod.GET).build().execute()
        }
    }

    companion object StateReader {
        /**
         * 从缓存读取 vip 等级，未登录时返回 -1
         */
        fun readVipState(): String {
            // Logged-out users get "-1" even if a level is stored.
            if (!UserService().isLoggedIn()) {
                return "-1"
            }
            // When nothing is stored, the empty default is returned.
            val states = PreferenceUtils.get(
                BaseApplication.instance, "xp_vip",
                "KEY_XP_VIP_STATES", ""
            ) as String
            return states
        }
    }
}
