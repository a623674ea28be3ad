/*
 * Header for the VIP center. It shows the expiry text for status "1" ("yyyy.MM.dd 到期") or "已过期"
 * for status "2". It fills the avatar, VIP mark and nickname from a new UserService, then tracks
 * renew taps before passing them to the given listener.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.gai.databinding.ViewVipMyTopBinding
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserService

class VipMyTopView @JvmOverloads constructor(val ctx: Context, attr: AttributeSet? = null, defRes: Int  = 0) : ConstraintLayout(ctx, attr, defRes) {

    val binding = DataBindingUtil.inflate<ViewVipMyTopBinding>(LayoutInflater.from(ctx), R.layout.view_vip_my_top, this, true)

    public fun bindState(vipStateBean: VipStateBean, listener: OnClickListener) {
        val state = vipStateBean.status
        // Any other status leaves the expiry text as it was.
        when(state) {
            "1" -> {
                val dateStr = DateUtils.formatTime(vipStateBean.expireTime, "yyyy.MM.dd")
                binding.tvExpireTime.text = "$dateStr 到期"
            }
            "2" -> {
                binding.tvExpireTime.text = "已过期"
            }
        }
        // A new UserService is created on each bindState call to read the current icon and
        // nickname.
        val userService = UserService()
        val userIcon = userService.getUserIcon()
        binding.userIconView.updateUserInfo(userIcon, vipStateBean)
        binding.tvNickName.text = userService.getNickName()
        // Each bindState call replaces the click handler, so only the latest listener and status
        // are used.
        binding.tvRenew.setOnClickListener {
            EventTracker.onEvent(ctx, "vipCenter_botRenew_btn_click", "state", vipStateBean.status)
            listener.onClick(it)
        }
    }
}
