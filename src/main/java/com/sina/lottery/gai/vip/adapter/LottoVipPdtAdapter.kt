/*
 * Binds lotto VIP products into selectable price cards. Each card has a struck-through original
 * price, an enlarged sale price and an optional marketing label. The card's selected state comes
 * from the item's isSelected, so the highlighted card follows the data each time the row is bound.
 */
package com.sina.lottery.gai.vip.adapter

import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.rank_utils.TextSpanHelper
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemLottoVipPdtBinding
import com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo
import com.sina.lottery.sports.R

class LottoVipPdtAdapter(list: MutableList<LottoVipPdtInfo>) :
    BaseSupportLoadMoreAdapter<LottoVipPdtInfo, BaseDataBindingHolder<ItemLottoVipPdtBinding>>(
        R.layout.item_lotto_vip_pdt,list) {
    private val pdtList: MutableList<LottoVipPdtInfo>

    init {
        this.pdtList = list
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLottoVipPdtBinding>, item: LottoVipPdtInfo) {
        holder.dataBinding?.apply {
            this.pdt = item
            tvSourcePrice.text = "原价：${item.sourcePrice}元"
            // OR-ing the flag keeps whatever paint flags the view already has and adds the
            // strike-through.
            tvSourcePrice.paintFlags =
                tvSourcePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            TextSpanHelper.setSizeSpanText(tvNewPrice, "${item.salePrice} 元", 1.3f)
            backLayout.isSelected = item.isSelected
            if (!item.marketDesc.isNullOrEmpty()){
                tvSalePrice.visibility  = View.VISIBLE
                tvSalePrice.text = item.marketDesc
            }else{
                // INVISIBLE rather than GONE keeps the label's space, so cards with and without
                // marketing text keep the same layout.
                tvSalePrice.visibility  = View.INVISIBLE
            }
        }

    }


}
