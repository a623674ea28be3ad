/*
 * Inflates an avatar layout with a badge. setUserInfo loads the picture and sets the badge from
 * the status string.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.utils.image.FrescoUtils
import com.sina.lottery.gai.databinding.ViewUserIconWithVipBinding
import com.sina.lottery.sports.R

/**
 * The member's avatar with the lotto VIP badge: lit for a member (status "1"), grey once expired.
 */
class LottoVipUserHeadView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewUserIconWithVipBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_user_icon_with_vip, this, true)

    fun setUserInfo(userImg: String?, status: String) {
        // A null or blank image address loads Uri.EMPTY instead.
        if (userImg.isNullOrBlank()) FrescoUtils.setImageUriAuto(binding.ivAvatar, Uri.EMPTY)
        else FrescoUtils.setImageUriString(binding.ivAvatar, userImg)
        // The other VIP icon is hidden on every call, so only the badge carries the state.
        binding.ivVipIcon.visibility = View.GONE
        // Statuses "1" and "2" show the badge and any other status hides it; the selected flag,
        // true only for "1", is what separates the two looks.
        binding.ivVipBadge.visibility = if (status == "1" || status == "2") View.VISIBLE else View.GONE
        binding.ivVipBadge.isSelected = status == "1"
    }
}
