/*
 * Base activity for lotto member screens that keeps the current member status string and bean. In
 * onCreate the status is taken from intent extras, and a present bean's status overrides the
 * string extra. The activity then registers for login-change and pay-success broadcasts, which
 * trigger a network refresh. Subclasses react through the open hooks; an override of
 * getVipStateNetSuccess must call super so the stored fields update.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sina.lottery.common.frame.BroadcastHelper
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.vip.callback.LottoVipStateCallback
import com.sina.lottery.gai.vip.biz.LottoVipStateBiz
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean

open class BaseLottoVipActivity : BaseActivity() {

    /**
     * "-1" is used when no status arrives in the intent.
     */
    private var vipState = "-1"
    protected var vipStateBean: LottoVipStateBean? = null

    private val vipStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "login_status_changed" -> {
                    // Logging out does not call notLoginUI from here; only a login triggers a
                    // refresh.
                    if (userService.isLoggedIn()) {
                        getVipStateBeanNet()
                    }
                }

                "com.sina.lottery.gai_pay_success_action" -> {
                    getVipStateBeanNet()
                }
            }
        }
    }

    protected fun getVipStateStr(): String {
        return vipState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            vipState = it.getStringExtra("KEY_VIP_STATE_STR") ?: "-1"
            // Reading the bean after the string means the bean's status wins when both extras are
            // present.
            vipStateBean = it.getParcelableExtra<LottoVipStateBean>("KEY_VIP_STATE")
            vipStateBean?.let { state ->
                vipState = state.status
            }
        }
        BroadcastHelper.getRegisterBuilder()
            .addAction("login_status_changed")
            .addAction("com.sina.lottery.gai_pay_success_action")
            .setReceiver(vipStateReceiver)
            .register()
    }

    /**
     * If the user is not logged in, the notLoginUI hook runs instead of a request.
     */
    open fun getVipStateBeanNet() {
        if (userService.isLoggedIn()) {
            LottoVipStateBiz(this, object : LottoVipStateCallback {
                // A failed request leaves the stored status unchanged and does not call
                // getVipFail.
                override fun getVipStateFail() {
                }

                override fun getVipStateSuccess(vipState: LottoVipStateBean) {
                    getVipStateNetSuccess(vipState)
                }

            }).requestVipState()
        } else {
            notLoginUI()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        BroadcastHelper.unregisterBroadcast(vipStateReceiver)
    }

    open fun getVipStateNetSuccess(lottoVipStateBean: LottoVipStateBean) {
        vipState = lottoVipStateBean.status
        vipStateBean = lottoVipStateBean
    }

    open fun notLoginUI() {

    }

    open fun getVipFail() {

    }

}
