/*
 * A FrameLayout that inflates its data-bound layout on construction and is then filled by
 * updateParams with parameters from the JS bridge. updateParams decides whether the VIP access
 * group is shown, hands price and product data to the bound entity, and wires the buy click to the
 * payment route.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.sina.lottery.base.router.Router
import com.sina.lottery.base.json.BaseConstants
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ViewPriceWithVipAccessBinding
import com.sina.lottery.common.jsbridge.entity.JsBridgeEntity

/**
 * Description : 包含价格和VIP权益组件
 */
class PriceViewWithVipAccess @JvmOverloads constructor(
    val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /**
     * Set once in init; every later access goes through safe calls.
     */
    var binding: ViewPriceWithVipAccessBinding? = null

    init {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_price_with_vip_access, this, true)
    }

    fun updateParams(params: JsBridgeEntity.Params) {


        if (binding != null) {
            val isCurrentPdtOrder = TextUtils.equals(BaseConstants.PDT_TYPE.TYPE_LOTTO_EXP.value, params.pdtType)
            // 仅 TYPE_LOTTO_EXP 类型的商品展示VIP权益
            if (isCurrentPdtOrder) {
                // 用户接口服务
                val userService = Router.getUserService()
                // Only logged-in users without VIP see the group, and refresh runs only when it
                // becomes visible; logged-out or VIP users get GONE.
                if (userService.isLogin() && !userService.isVip(ctx)){
                    binding?.groupAccess?.visibility = View.VISIBLE
                    binding?.groupAccess?.refresh()
                } else {
                    binding?.groupAccess?.visibility = View.GONE
                }
            } else {
                binding?.groupAccess?.visibility = View.GONE
            }
        }
        // Only the exact string "1" gives true; null or any other value gives false.
        val isFreeForLottovip = TextUtils.equals(params.isFreeForLottovip, "1")
        binding?.entity?.setPriceInfo("",params.price,isFreeForLottovip){
            this.onBuyClick(params,isFreeForLottovip,it)
        }
        val pdtIds = params.pdtIds
        val pdtType = params.pdtType
        // Product info is set only when both ids and type are non-null; the price is turned into a
        // string by concatenation.
        if (pdtIds!=null&&pdtType!=null){
            binding?.entity?.setProductInfo(pdtIds,pdtType,""+params.price,null)
        }
    }

    /**
     * Sends the product ids, type and VIP-free flag to the payment route.
     */
    private fun onBuyClick(params: JsBridgeEntity.Params, isFreeForLottovip: Boolean, it: View) {
        Router.gotoPay(params.pdtIds, params.pdtType,isFreeForLottovip)
    }
}
