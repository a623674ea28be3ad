/*
 * Shows an unlock button for one product and decides what a tap does from the login state and the
 * stored VIP status. A tap either opens login, pays from the wallet, opens the purchase page, or
 * opens a member page. bind sets the tip text, label and price and stores the VIP status. When the
 * state allows taps, bind also fetches a missing status, creates the WalletPayBiz and calls
 * initListener. initListener wires the tap and registers a receiver: the pay-success action
 * reports to the UnlockListener, and a login change refetches the status. onDestroy runs only if
 * the host adds this view as a lifecycle observer.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.router.service.IUserService
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.utils.FastClickUtil
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.entity.PdtInfo
import com.sina.lottery.common.frame.BroadcastHelper
import com.sina.lottery.gai.vip.callback.UnlockListener
import com.sina.lottery.gai.vip.callback.VipStateCallback
import com.sina.lottery.gai.vip.presenter.VipStatePresenter
import com.sina.lottery.gai.databinding.ViewUnlockBinding
import com.sina.lottery.gai.pay.callback.PayCallback2
import com.sina.lottery.gai.pay.entity.ChargeEntityV2
import com.sina.lottery.gai.pay.service.WalletPayBiz
import com.sina.lottery.gai.update.service.VipConfigBiz
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.sports.R

/**
 * vip解锁
 */
class UnlockView @JvmOverloads constructor (val ctx: Context, attr : AttributeSet? = null, defStyleInt : Int = 0) : FrameLayout(ctx, attr, defStyleInt), LifecycleObserver {

    /**
     * Used for the login check on every tap, in bind and in the receiver.
     */
    private val userService: IUserService = Router.getUserService()
    val binding : ViewUnlockBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_unlock, this, true)
    /**
     * Created only by bind when taps are allowed; handleUnlockPurchase returns without paying
     * while it is null.
     */
    var createAndPayBiz: WalletPayBiz? = null
    var receiver: BroadcastReceiver? = null
    /**
     * Follows the button's enabled state set through setState; bind reads it to decide whether to
     * wire payment and listeners.
     */
    var canDeal = false
    /**
     * Comes from bind or from getVipState; a logged-in tap does nothing while it is null.
     */
    var vipStateBean: VipStateBean? = null
    /**
     * Kept so getVipState can show the price on the label once the status arrives.
     */
    var price: String? = null


    /**
     * bind calls this on every call where taps are allowed, so the click handler and receiver use
     * the info and listener from the latest bind.
     */
    private fun initListener(isFootball: Boolean, isExpertArrow: Boolean, info: PdtInfo?, listener: UnlockListener?) {
        binding.llUnlock.setOnClickListener {
            // Quick repeated taps are dropped before any tracking or navigation.
            if (FastClickUtil.isFastClick()) return@setOnClickListener

            if (isExpertArrow) {
                val pdtType = if (isFootball) "football" else "basketball"
                //事务埋点 专家解读  底部解锁购买按钮点击事件
                val state = if (userService.isLogin()) {
                    // A logged-in user reports the VIP status, or an empty string if it has not
                    // loaded yet; a logged-out user reports "-1".
                    vipStateBean?.status ?: ""
                } else {
                    "-1"
                }
                val map = HashMap<String, String>().apply {
                    put("type", pdtType)
                    put("state", state)
                }
                EventTracker.onEventWithParams(ctx, "matchDetails_expertArrow_unlock_btn_click", map)
            } else {
                //事务埋点  会员中心  底部解锁购买按钮点击事件
                val state = if (userService.isLogin()) {
                    // Here a status that has not loaded stays null instead of becoming an empty
                    // string.
                    vipStateBean?.status
                } else {
                    "-1"
                }
                EventTracker.onEvent(ctx, "vipCenter_expertArrow_unlock_btn_click", "state", state)
            }


            // The tracking above fires for every accepted tap, even when the tap only leads to
            // login.
            if (!userService.isLogin()) {
                //未登录
                Router.navigate("/user/login")
            } else {
                // Copied to a local so the null check holds for this mutable field.
                val vipState = vipStateBean
                if (vipState == null) {
                    return@setOnClickListener
                } else {
                    if (info == null) return@setOnClickListener
                    handleUnlockPurchase(info, vipState)
                }
            }
        }
        // Registered as soon as initListener runs and removed when initListener runs again or in
        // onDestroy. Any action other than the login change, such as the pay success action,
        // reports success for the bound info.
        receiver?.let {
            BroadcastHelper.unregisterBroadcast(it)
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "login_status_changed") {
                    // 登录状态变化后重新获取会员状态
                    if (userService.isLogin()) {
                        // Only a change to logged in triggers a refetch; after logout the old
                        // vipStateBean is kept.
                        getVipState()
                    }
                } else {
                    listener?.onUnlockSuccess(info)
                }
            }
        }.apply {
            BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_pay_success_action")
                .addAction("login_status_changed")
                .setReceiver(this)
                .register()
        }
    }

    /**
     * Each call builds a new presenter. On success the status is always stored, but the label
     * changes only if price is set. On failure nothing changes.
     */
    private fun  getVipState(){
        VipStatePresenter(ctx, object : VipStateCallback {
            override fun getVipStateSuccess(vipState: VipStateBean) {
                vipStateBean = vipState
                setPriceText(vipState, price?:return)
            }

            override fun getVipStateFail() {
            }
        }).requestVipState()
    }

    /**
     * Only a VIP who cannot free-buy gets the price label, for example price "8" gives "8炮弹解锁". In
     * every other case the label set by setState stays.
     */
    private fun  setPriceText(vipState: VipStateBean, price: String){
        if (vipState.isVip()) {
            if (!vipState.canFreeBuy()) {
                //可解锁未解锁
                binding.tvUnlock.text = "${price}炮弹解锁"
            }
        }
    }

    /**
     * A VIP who can free-buy pays from the wallet for this one product. Any other VIP goes to the
     * purchase page. An expired member goes to recharge, and any other non-VIP goes to the guide.
     */
    private fun handleUnlockPurchase(info: PdtInfo, vipStateBean: VipStateBean ) {
        if (vipStateBean.isVip()) {
            //vip
            if (vipStateBean.canFreeBuy()) {
                //可解锁未解锁
                if (createAndPayBiz == null) {
                    return
                }

                // The single product id is passed as a one-element array.
                createAndPayBiz?.payWithWallet(info.pdtType, arrayOf(info.pdtId))
            } else if (vipStateBean.isVip()) {
                Router.toPurchase(info.pdtId, info.pdtType)
            }
        } else {
            //非vip 需要确认是否是过期
            if (vipStateBean.isVipOutOfDate()) {
                //会员已过期
                ARouter.getInstance().build("/member/memberRecharge").navigation()
            } else {
                //非会员
                ARouter.getInstance().build("/member/guide").navigation()
            }
        }
    }

    /**
     * Keeps the button's enabled and clickable flags and canDeal in step.
     */
    private fun setClick(click: Boolean) {
        binding.llUnlock.apply  {
            isEnabled = click
            isClickable = click
        }
        canDeal = click
    }

    private fun setTopOrBottomTip(isExpertArrow: Boolean) {
        // The tip shows today's free-buy count from the cached VIP config.
        val vipConfig = VipConfigBiz(ctx, null).cachedVipConfig
        val text = String.format(ctx.getString(R.string.pao_vip_unlock_per_day),vipConfig.getTodayExpertArrowFreeBuyCount())
        // For the expert view the tip sits above the button. Otherwise it sits below the button
        // and the container gets a white stroke background.
        if (isExpertArrow) {
            //底部按钮上面
            binding.tvTopTip.visibility = View.VISIBLE
            binding.tvTopTip.text = text
            binding.tvBottomTip.visibility = View.GONE
        } else {
            //底部tip
            binding.clContainer.setBackgroundResource(R.drawable.shape_white_stroke)
            binding.tvTopTip.visibility = View.GONE
            binding.tvBottomTip.visibility = View.VISIBLE
            binding.tvBottomTip.text = text
        }

    }


    /**
     *  init, 请确保 biz和UnlockView 的生命周期是同步的
     */
    fun bind(
        isFootball: Boolean,
        isExpertArrow: Boolean,
        state: String,
        info: PdtInfo?,
        salePrice: String,
        vipStatebean: VipStateBean?,
        listener: UnlockListener?
    ) {
        // The label from setState is set first, so setPriceText can then replace it with the price
        // label.
        setTopOrBottomTip(isExpertArrow)
        setState(state)
        this.price = salePrice
        vipStateBean = vipStatebean
        // For states "1" and "2" taps are off and nothing else is wired, so a receiver and biz
        // from an earlier bind stay as they were.
        if (canDeal) {
            if (vipStatebean != null) {
                setPriceText(vipStatebean, salePrice)
            } else {
                if (userService.isLogin()) {
                    getVipState()
                }
            }

            // Sends the pay-success broadcast through MainBroadcastUtil with the product type and
            // id.
            fun unlockDelay(info: PdtInfo?) {
                Logger.debug("dev", "unlock delay")
                MainBroadcastUtil.broadcastPaySuccess(info?.pdtType, info?.pdtId, "")
            }
            createAndPayBiz = WalletPayBiz(ctx, object : PayCallback2 {

                override fun paySuccess(chargeInfo: ChargeEntityV2) {
                   // Waits 300 ms after a wallet payment succeeds; posting on tvUnlock runs the
                   // broadcast on the UI thread.
                   binding.tvUnlock.postDelayed({
                        unlockDelay(info)
                    }, 300)
                }

                // A failed payment leaves the button unchanged.
                override fun payFail() {

                }

            })
            initListener(isFootball, isExpertArrow, info, listener)
        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters the receiver but keeps the reference in the field.
        receiver?.let {
            BroadcastHelper.unregisterBroadcast(it)
        }
    }

    fun setState(state: String) {
        // "1" and "2" disable the button. Any other string, including an empty one, enables it as
        // "免费解锁".
        when (state) {
            "1" -> {
                binding.tvUnlock.text = "暂无预测"
                setClick(false)
            }

            "2" -> {
                binding.tvUnlock.text = "已截止"
                setClick(false)
            }

            else -> {
                binding.tvUnlock.text = "免费解锁"
                setClick(true)
            }
        }

    }


}
