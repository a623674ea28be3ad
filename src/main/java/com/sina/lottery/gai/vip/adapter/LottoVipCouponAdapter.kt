/*
 * Binds lotto VIP coupon products into rows that show a name, a value and an expiry line, plus a
 * price enlarged 2.1 times by TextSpanHelper. Each row also has a buy button whose label and
 * opacity depend on the user's VIP status and on whether the product can still be bought.
 */
package com.sina.lottery.gai.vip.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.rank_utils.TextSpanHelper
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemLottoVipBuyCouponBinding
import com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo
import com.sina.lottery.sports.R

class LottoVipCouponAdapter(list: MutableList<LottoVipPdtInfo>) :
    BaseSupportLoadMoreAdapter<LottoVipPdtInfo, BaseDataBindingHolder<ItemLottoVipBuyCouponBinding>>(
        R.layout.item_lotto_vip_buy_coupon,list) {
    private val couponList: MutableList<LottoVipPdtInfo>

    init {
        this.couponList = list
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLottoVipBuyCouponBinding>, item: LottoVipPdtInfo) {
        holder.dataBinding?.apply {
            textOneName.text = item.orderDesc
            textBottomOne.text = "价值${item.sourcePrice}炮弹，有效期${item.expireDays}天"
            val buyPrice = "仅售:${item.salePrice}炮弹"
            textTwoPrice.text =
                TextSpanHelper.getSizeSpanText(
                    buyPrice,
                    2.1.toFloat()
                )
            // There are three outcomes. A VIP with vipCanBuy true gets the buy-now label at full
            // opacity. A VIP whose vipCanBuy is false or null sees the bought label. A non-VIP
            // sees the member-only label. Both dimmed cases set 0.4 alpha on the button and the
            // price, and every branch sets both alphas so a recycled row never keeps the previous
            // item's look.
            if (item.isVip){//VIP用户可以购买
                if (item.vipCanBuy == true){
                    textBuy.text = "立即购买"
                    textBuy.alpha = 1f
                    textTwoPrice.alpha = 1f
                }else{
                    textBuy.text = "已购买"
                    textBuy.alpha = 0.4f
                    textTwoPrice.alpha = 0.4f
                }
            }else{
                textBuy.text = "会员专属"
                textBuy.alpha = 0.4f
                textTwoPrice.alpha = 0.4f
            }
        }
    }


}
