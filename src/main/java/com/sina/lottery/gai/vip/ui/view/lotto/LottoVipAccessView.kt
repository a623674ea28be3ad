/*
 * A tap sends the user to the purchase route. refresh loads the lotto VIP config and shows a
 * product's sale price in the tip. Each refresh starts a new LottoVipConfigBiz, whose listener
 * writes the tip when the config arrives or the load fails.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.router.Router
import com.sina.lottery.common.databinding.ViewOpenLottoVipAccessBinding
import com.sina.lottery.gai.vip.biz.LottoVipConfigBiz
import com.sina.lottery.gai.vip.callback.VipConfigListener
import com.sina.lottery.gai.vip.entity.lotto.LottoVipConfigBean
import com.sina.lottery.sports.R

/**
 * The lotto VIP entry beside a price: the recommended membership's price, and a tap that opens
 * the purchase page.
 */
class LottoVipAccessView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewOpenLottoVipAccessBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), com.sina.lottery.common.R.layout.view_open_lotto_vip_access, this, true)

    init {
        // The listener is set once in init, so the tap works before any refresh.
        binding.tvOpen.setOnClickListener { Router.navigate("/lottoVip/lottoVipPurchasePage") }
    }

    fun refresh() {
        LottoVipConfigBiz(context, object : VipConfigListener {
            override fun onVipConfigLoaded(configBean: LottoVipConfigBean) {
                // The first product flagged as recommended wins; with none flagged the first
                // product is used, and an empty list leaves pdt null.
                val pdt = configBean.pdtInfos.firstOrNull { it.isRecommendFlag } ?: configBean.pdtInfos.firstOrNull()
                // Without a product, and also on failure below, the tip falls back to the plain
                // text with no price.
                binding.tvTip.text = if (pdt == null) context.getString(R.string.lotto_vip_access_tip)
                else context.getString(R.string.lotto_vip_access_price, pdt.salePrice)
            }

            override fun onLoadFailed() {
                binding.tvTip.setText(R.string.lotto_vip_access_tip)
            }
        }).loadVipConfig()
    }
}
