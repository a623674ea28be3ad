/*
 * Combines a Fresco avatar with a VIP mark that has three looks from a status string: "1" shows
 * the mark selected, "2" shows it unselected, and any other value hides it. updateUserInfo reads
 * the status from a VipStateBean and drives ivVipIcon. bindIconAndVip takes a raw status string
 * and drives the separate ivVipBadge. The binding is nullable, so every access goes through safe
 * calls.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.gai.databinding.ViewUserIconWithVipBinding
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.sports.R

/**
 * 一个头像加上一个vip icon的组合
 */
class UserIconWithVipView @JvmOverloads constructor(val ctx: Context, attr: AttributeSet? = null, defStyle: Int = 0)   : FrameLayout(ctx, attr, defStyle) {

    var binding : ViewUserIconWithVipBinding? = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_user_icon_with_vip, this, true)

    private fun hideVipIcon() {
        binding?.ivVipIcon?.visibility = View.GONE
    }

    /**
     * A null bean hides the icon, the same as an unknown status.
     */
    private fun setVipIcon(vipState: VipStateBean?) {
        if (vipState == null) {
            hideVipIcon()
        } else {
            val state = vipState.status
            when (state) {
                "1" -> {
                    binding?.ivVipIcon?.visibility = View.VISIBLE
                    binding?.ivVipIcon?.isSelected = true
                }
                "2" -> {
                    binding?.ivVipIcon?.visibility = View.VISIBLE
                    binding?.ivVipIcon?.isSelected = false
                }
                else -> {
                    hideVipIcon()
                }
            }
        }
    }

    fun updateUserInfo(userInfo: String?, vipStateBean: VipStateBean?) {
        // A null userInfo returns before touching the avatar or the icon, so both keep what they
        // showed before. A blank string still goes on and clears the avatar.
        if (userInfo == null) return
        setUserIcon(userInfo)
        setVipIcon(vipStateBean)
    }

    /**
     * Changes only ivVipBadge; ivVipIcon keeps whatever updateUserInfo last set.
     */
    fun bindIconAndVip(userIcon: String?, vipStateStr: String) {
        setUserIcon(userIcon)
        when (vipStateStr) {
            "1" -> {
                binding?.ivVipBadge?.visibility = View.VISIBLE
                binding?.ivVipBadge?.isSelected = true
            }
            "2" -> {
                binding?.ivVipBadge?.visibility = View.VISIBLE
                binding?.ivVipBadge?.isSelected = false
            }
            else -> {
                binding?.ivVipBadge?.visibility = View.GONE
            }
        }
    }

    fun setUserIcon(userIcon: String?) {
        // A null or blank URL loads Uri.EMPTY so that no earlier avatar stays on screen.
        if (userIcon == null || userIcon.isBlank()) FrescoUtils.setImageUriAuto(binding?.ivAvatar, Uri.EMPTY)
        else FrescoUtils.setImageUriString(binding?.ivAvatar, userIcon)
    }

}
