/*
 * Shows the sports member centre from a VipStateBean. The state comes from the intent extra or is
 * fetched through VipStatePresenter, which calls back getVipStateSuccess. A signed-out user is
 * sent to login, and this screen closes. A state that is neither member nor expired is sent to the
 * guide, and this screen closes too. The benefit views also read the cached VIP config and are
 * left as laid out when none is cached.
 */
package com.sina.lottery.gai.vip.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityMyVipBinding
import com.sina.lottery.gai.update.service.VipConfigBiz
import com.sina.lottery.gai.vip.callback.VipStateCallback
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.gai.vip.presenter.VipStatePresenter
import com.sina.lottery.sports.R

/**
 * The member centre: the member's badge and expiry with a renew button, and the benefits. It
 * shows the state it is opened with (extra "KEY_VIP_STATE") or asks the server; someone who has
 * never been a member is sent to the guide instead.
 */
@Route(path = "/member/memberCenter")
class MyVipCenterActivity : BaseActivity(), VipStateCallback {
    var binding: ActivityMyVipBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityMyVipBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_vip)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.vip_center_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        val state = intent.getParcelableExtra<VipStateBean>("KEY_VIP_STATE")
        when {
            // Login is checked first, so a passed state is ignored for a signed-out user.
            !userService.isLogin() -> {
                ARouter.getInstance().build("/user/login").navigation(this)
                finish()
            }
            state != null -> getVipStateSuccess(state)
            else -> VipStatePresenter(this, this).requestVipState()
        }
    }

    override fun getVipStateSuccess(vipState: VipStateBean) {
        // Expired members (status "2") still reach the centre along with current members, and the
        // badge's action opens the recharge page.
        if (!vipState.isVip && !vipState.isVipOutOfDate) {
            ARouter.getInstance().build("/member/guide").navigation(this)
            finish()
            return
        }
        val binding = binding ?: return
        binding.topView.bindState(vipState) {
            ARouter.getInstance().build("/member/memberRecharge").navigation(this)
        }
        // A null status is handed to the benefit views as an empty string.
        val status = vipState.status ?: ""
        binding.benefitOne.updateState(status)
        // No request is made here. Without a cached config, the second and third benefits keep
        // what the layout shows.
        VipConfigBiz(this, null).cachedVipConfig?.let {
            binding.benefitTwo.setContent(it)
            binding.benefitThree.updateContent(status, it)
        }
    }

    /**
     * A failed request leaves the page as laid out, with no message.
     */
    override fun getVipStateFail() {
    }
}
