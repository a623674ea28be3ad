/*
 * Offers a newly registered user a coupon pick and reacts to its result. showPickCouponIfNeeded
 * checks the login state, the bean's start flag, a locally stored picked flag and the registration
 * time window, and only then asks PickCouponBiz to send its request. PickCouponBiz reports back
 * through the PickCouponListener methods on this same object. A success updates the stored coupon
 * count and picked flag, posts a local notification and broadcasts the change.
 */
package com.sina.lottery.gai.pay.handle

import android.content.Context
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.frame.BroadcastHelper
import com.sina.lottery.common.presenter.CommonPresenter
import com.sina.lottery.gai.pay.coupon.PickCouponBiz
import com.sina.lottery.gai.pay.discount.PickCouponListener
import com.sina.lottery.gai.push.PushEntity
import com.sina.lottery.gai.push.PushNotifyHelper
import com.sina.lottery.gai.update.entity.PopUpNewUserBean
import com.sina.lottery.user.entity.UserCenterEntity

/**
 * <p>
 * 领取新人优惠券
 */
class PickNewUserPresenter(ctx: Context, popUpNewUserBean: PopUpNewUserBean) :
    CommonPresenter(ctx), PickCouponListener {

    private val context = ctx
    private val newUserBean = popUpNewUserBean
    /**
     * Built with this presenter as its listener, so its results arrive in onPickSuccess or
     * onPickFailed.
     */
    private var pickCouponBiz = PickCouponBiz(ctx, this)

    /**
     * 已登录、活动开启、未领取过且在新人时间窗口内时才领取
     */
    private fun shouldShowNewUserCoupon(): Boolean {
        val hasPicked = UserCenterEntity().getIsHavePickNewUserCoupon(context)
        val isLogin = Router.getInstance().isLogin()
        // All four must hold, and isWithinNewUserWindow runs only when the first three pass,
        // because && stops at the first false.
        return isLogin
                && newUserBean.ifStart == "1"
                && !hasPicked
                && isWithinNewUserWindow()
    }

    /**
     * 是否在新人活动的时间窗口内。规则：以注册时间开始的一定时长内。
     */
    private fun isWithinNewUserWindow(): Boolean {
        var isInTime = false
        try {
            val validHours = newUserBean.limitHours
            // Converts hours to seconds to match now below, e.g. 72 hours gives 259200 seconds.
            val validSeconds = validHours * 60 * 60
            val userBean = UserCenterEntity()
            val registerTime = userBean.createTime
            // Epoch seconds, so createTime is compared as seconds too: a user registered 100000
            // seconds ago with 72 hours gives 100000 < 259200, which is inside the window.
            val now = System.currentTimeMillis() / 1000
            isInTime = (now - registerTime < validSeconds)
        } catch (e: Exception) {
            // Any exception leaves isInTime false, so the coupon is not offered.
            println(e.toString())
        }
        Logger.debug("sjp", "isInTime:$isInTime")
        return isInTime
    }

    /**
     * 通知，消息推送提示
     */
    fun pushNewUserNotification() {
        val entity = PushEntity()
        entity.title = newUserBean.pushTitle
        entity.content = newUserBean.pushContent
        entity.openRoute = newUserBean.pushUrl
        entity.type = 1
        PushNotifyHelper.notify(context, entity)
    }

    fun showPickCouponIfNeeded() {
        if (shouldShowNewUserCoupon()) {
            pickCouponBiz.requestPickCoupon()
        }
    }

    /**
     * Adds the picked count to the local coupon count and sets the picked flag so shouldShowNewUserCoupon
     * blocks repeats. Then it notifies and broadcasts.
     */
    override fun onPickSuccess(couponIds: String, pickedCount: Int) {
        val currentCouponCount = userService.getCouponCount(context)
        userService.setCouponCount(context, currentCouponCount + pickedCount)
        UserCenterEntity().setIsHavePickNewUserCoupon(context, true)
        pushNewUserNotification()
        BroadcastHelper.broadcastCouponChange()
    }

    override fun onPickFailed() {

    }

}
