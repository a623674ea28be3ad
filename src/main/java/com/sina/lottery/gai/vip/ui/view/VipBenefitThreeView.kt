/*
 * Fills in the money-back amount from the config and one of two state texts.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ViewVipBenefitThreeBinding
import com.sina.lottery.gai.vip.entity.VipConfigBean
import com.sina.lottery.sports.R

/** Benefit 3, money back: how much a member gets back, or got while a member. */
class VipBenefitThreeView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewVipBenefitThreeBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_vip_benefit_three, this, true)

    fun updateContent(state: String, config: VipConfigBean) {
        // A null returnMoney is shown as "0".
        binding.tvReturn.text = context.getString(R.string.vip_return_title, config.returnMoney ?: "0")
        // Only state "1" picks vip_return_on; expired, none or any other value picks
        // vip_return_off.
        binding.tvReturnState.setText(if (state == "1") R.string.vip_return_on else R.string.vip_return_off)
    }
}
