/*
 * Binds one prize level per row: the level name, the count followed by 注, and the total followed
 * by 元.
 */
package com.sina.lottery.gai.lotto.utils

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemLottoPrizeBinding
import com.sina.lottery.gai.lotto.lotto_pic_detect.entity.PrizeNameUnitAndMoney
import com.sina.lottery.sports.R

class LottoPrizeAdapter(val list: List<PrizeNameUnitAndMoney>) :
    BaseSupportLoadMoreAdapter<PrizeNameUnitAndMoney, BaseDataBindingHolder<ItemLottoPrizeBinding>>(
        R.layout.item_lotto_prize, list
    ) {
    override fun convert(holder: BaseDataBindingHolder<ItemLottoPrizeBinding>, item: PrizeNameUnitAndMoney) {
        holder.dataBinding?.apply {
            tvName.text = item.levelCn
            tvUnit.text = "${item.prizeCount}注"
            // A null or empty total shows 未公布; "5000000" shows "5000000元".
            tvMoney.text = if (item.prizeMoneyTotal.isNullOrEmpty()) {
                "未公布"
            } else {
                "${item.prizeMoneyTotal}元"
            }
        }
    }
}
