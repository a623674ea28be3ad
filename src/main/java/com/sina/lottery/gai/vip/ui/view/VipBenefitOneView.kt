/*
 * Shows one of three state texts, chosen by the member state string.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ViewVipBenefitOneBinding
import com.sina.lottery.sports.R

/** Benefit 1, the member badge: what the user's state ("1" member, "2" expired) gives them. */
class VipBenefitOneView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewVipBenefitOneBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_vip_benefit_one, this, true)

    /**
     * The match is on the whole string, so only "1" and "2" pick their texts; any other value,
     * including "", shows vip_state_none.
     */
    fun updateState(state: String) {
        binding.tvState.setText(
            when (state) {
                "1" -> R.string.vip_state_member
                "2" -> R.string.vip_state_expired
                else -> R.string.vip_state_none
            }
        )
    }
}
