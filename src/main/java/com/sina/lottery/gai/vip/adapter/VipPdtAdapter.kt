/*
 * Binds VIP products priced in 炮弹 into selectable cards. Each card has a struck-through source
 * price, an enlarged sale price and an optional corner tag chosen by recommendType. The item's
 * isSelected flag drives the card background, so a change in selection appears once the row is
 * bound again.
 */
package com.sina.lottery.gai.vip.adapter

import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.rank_utils.TextSpanHelper
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemVipPdtBinding
import com.sina.lottery.gai.vip.entity.VipPdtInfoBean
import com.sina.lottery.sports.R
import org.jetbrains.anko.backgroundResource

class VipPdtAdapter(list: MutableList<VipPdtInfoBean>) :
    BaseSupportLoadMoreAdapter<VipPdtInfoBean, BaseDataBindingHolder<ItemVipPdtBinding>>(
        R.layout.item_vip_pdt, list) {
    private val pdtList: MutableList<VipPdtInfoBean>
    init {
        this.pdtList = list
    }
    override fun convert(holder: BaseDataBindingHolder<ItemVipPdtBinding>, item: VipPdtInfoBean) {
        holder.dataBinding?.apply {
            this.pdt = item
            tvSourcePrice.text = "${item.sourcePrice}炮弹"
            // Adding the flag with or keeps the existing paint flags. On a recycled row the flag
            // is already set and stays set.
            tvSourcePrice.paintFlags =
                tvSourcePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            TextSpanHelper.setSizeSpanText(tvNewPrice, "${item.salePrice} 炮弹", 1.3f)
            backLayout.isSelected = item.isSelected
            // recommendType "1" shows the red 推荐 tag and "2" shows the yellow 特惠 tag. Any other
            // value, null included, hides the tag, and INVISIBLE keeps its space so the cards stay
            // aligned.
            when (item.recommendType) {
                "1" -> {
                    //推荐
                    tvIcon.visibility = View.VISIBLE
                    tvIcon.backgroundResource = R.drawable.icon_recomend_red
                    tvIcon.text="推荐"
                }
                "2" -> {
                    //特惠
                    tvIcon.visibility = View.VISIBLE
                    tvIcon.backgroundResource = R.drawable.icon_recomend_yellow
                    tvIcon.text="特惠"
                }
                else -> {
                    //不显示
                    tvIcon.visibility = View.INVISIBLE
                }
            }
        }
    }
}
