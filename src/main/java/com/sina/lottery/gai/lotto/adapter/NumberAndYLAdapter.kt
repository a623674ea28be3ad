/*
 * Shows one table row per number, with its current, average and maximum YL values.
 */
package com.sina.lottery.gai.lotto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.gai.databinding.ItemNumberYlBinding
import com.sina.lottery.gai.lotto.entity.NumberAndYLBean
import com.sina.lottery.sports.R

class NumberAndYLAdapter(
    val list: MutableList<NumberAndYLBean>
) : BaseQuickAdapter<NumberAndYLBean, BaseDataBindingHolder<ItemNumberYlBinding>>(
    R.layout.item_number_yl, list
) {

    override fun convert(holder: BaseDataBindingHolder<ItemNumberYlBinding>, item: NumberAndYLBean) {
        val bind = holder.dataBinding

        if (bind != null) {
            // The elvis fallback covers only null, so an empty string shows as blank, whereas
            // HistoryOpenAdapter also turns empty text into a dash.
            bind.tvNumber.text = item.number ?: "-"
            bind.tvNowLost.text = item.curYl ?: "-"
            bind.tvAverageLost.text = item.avgYl ?: "-"
            bind.tvMaxLost.text = item.maxYl ?: "-"
        }
    }
}
