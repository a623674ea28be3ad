/*
 * Fills the windvane price and the count of today's free unlocks from the config into two format
 * strings.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ViewVipBenefitTwoBinding
import com.sina.lottery.gai.vip.entity.VipConfigBean
import com.sina.lottery.sports.R

/** Benefit 2, the windvane: its price and today's free unlocks. */
class VipBenefitTwoView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewVipBenefitTwoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_vip_benefit_two, this, true)

    fun setContent(config: VipConfigBean) {
        // A null sale price is formatted as "".
        binding.tvArrowPrice.text = context.getString(R.string.vip_expert_tip1, config.arrowSalePrice ?: "")
        // The count is passed straight into the format string as its argument.
        binding.tvFreeCount.text = context.getString(R.string.pao_vip_unlock_per_day, config.todayExpertArrowFreeBuyCount)
    }
}
