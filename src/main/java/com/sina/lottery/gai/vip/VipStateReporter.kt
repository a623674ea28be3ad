/*
 * Sends one tracking event whose "state" parameter is the user's VIP level, picking the source in
 * order: a non-empty vipState argument, then for a logged-in user either the value cached by
 * VipStatePresenter or a fresh request through it, and "-1" when not logged in. The network path
 * is asynchronous, so its event is sent later from the callback. VipStatePresenter also stores the
 * fetched status, which feeds later cached reads.
 */
package com.sina.lottery.gai.vip

import android.content.Context
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.gai.vip.callback.VipStateCallback
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.gai.vip.presenter.VipStatePresenter
import com.sina.lottery.user.base.UserService

/**
 * des: 获取用户会员等级并作为 state 上报，未登录时上报 -1
 *
 */
object VipStateReporter {

    /**
     * vipState : 已有的会员等级信息，不为空时直接上报
     */
    @JvmStatic
    fun report(ctx: Context, eventId: String, vipState: String?, cachedVip: Boolean) {

        var state = "-1"
        if (!vipState.isNullOrEmpty()) {//如果会员等级信息不为空，直接用不用请求了
            state = vipState
            EventTracker.trackEvent(BaseApplication.instance, eventId, "state", vipState)
        } else {
            if (UserService().isLoggedIn()) {//确认是否登录
                if (!cachedVip) {//确认是否是缓存过的，如果不是，就请求看看是不是vip用户
                    VipStatePresenter(ctx,object : VipStateCallback{
                        override fun getVipStateSuccess(vipState: VipStateBean) {
                            // A null status is reported as an empty string.
                            state = vipState.status?:""
                            EventTracker.trackEvent(BaseApplication.instance, eventId, "state", state)
                        }

                        // A failed request sends no event at all.
                        override fun getVipStateFail() {}

                    }).requestVipState()
                } else {//如果是去缓存拿数据
                    val vipStateBean = VipStatePresenter.readVipState()
                    // readVipState re-checks login and returns the stored value, so this reports
                    // whatever the last successful request saved.
                    EventTracker.trackEvent(BaseApplication.instance, eventId, "state", vipStateBean)
                }
            } else {//没登录，直接是非vip
                state = "-1"
                EventTracker.trackEvent(BaseApplication.instance, eventId, "state", "-1")
            }
        }
    }

}
