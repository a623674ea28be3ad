/*
 * Fills each row of a draw-history table with a prize level, a prize count, an issue number and
 * the drawn numbers, writing a dash wherever a value is null or empty.
 */
package com.sina.lottery.gai.lotto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.gai.databinding.ItemHistoryOpenBinding
import com.sina.lottery.gai.lotto.entity.NumberHistoryOpenBean
import com.sina.lottery.sports.R

class HistoryOpenAdapter(
    val list: MutableList<NumberHistoryOpenBean>
) : BaseQuickAdapter<NumberHistoryOpenBean, BaseDataBindingHolder<ItemHistoryOpenBinding>>(
    R.layout.item_history_open, list
) {

    override fun convert(holder: BaseDataBindingHolder<ItemHistoryOpenBinding>, item: NumberHistoryOpenBean) {
        val bind = holder.dataBinding
        if (bind != null) {

            if (item.prizeLevelDesc.isNullOrEmpty()) {
                bind.tvBase.text = "-"
            } else {
                bind.tvBase.text = item.prizeLevelDesc
            }

            if (item.prizeCount.isNullOrEmpty()) {
                bind.tvDownPrice.text = "-"
            } else {
                bind.tvDownPrice.text = item.prizeCount
            }

            if (item.latestOpenIssueNo.isNullOrEmpty()) {
                bind.tvIssue.text = "-"
            } else {
                bind.tvIssue.text = item.latestOpenIssueNo
            }

            // If either colour's list is missing or empty, the whole number cell shows a dash
            // instead of half a result.
            if (item.latestOpenRedResult.isNullOrEmpty() || item.latestOpenBlueResult.isNullOrEmpty()) {
                bind.tvNumber.text = "-"
            } else {
                val sbNumber = StringBuilder()
                val listRed = item.latestOpenRedResult
                val listBlue = item.latestOpenBlueResult

                // Both lists passed the emptiness check above, so these non-null assertions hold
                // here.
                for (i in listRed!!) {
                    sbNumber.append(i).append(" ")
                }
                sbNumber.append("+")
                for (i in listBlue!!) {
                    sbNumber.append(i).append(" ")
                }
                // Each number is followed by a space, and trim drops only the final one: red 01
                // and 05 with blue 09 give "01 05 +09".
                bind.tvNumber.text = sbNumber.toString().trim()
            }
        }
    }
}
