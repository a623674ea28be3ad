/*
 * Binds each ItemHomeRankingEntity into an item_lotto_expert_rank row, filling the expert name and
 * rank value and showing a new-document dot.
 */
package com.sina.lottery.lotto.expert.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.lotto.R
import com.sina.lottery.lotto.expert.entity.ItemHomeRankingEntity

class HomeExpertRankingAdapter constructor() : BaseQuickAdapter<ItemHomeRankingEntity, BaseViewHolder>(R.layout.item_lotto_expert_rank) {
    override fun convert(holder: BaseViewHolder, item: ItemHomeRankingEntity) {
        with(holder) {
            getView<TextView>(R.id.tv_home_ranking_expert_name).text = item.name
            getView<TextView>(R.id.tv_home_ranking_amount).text = item.rankValue
            getView<TextView>(R.id.tv_home_ranking_amount_unit)
            val newDoc = getView<View>(R.id.dot_new_doc_tip)
            // A null onlineNewsCount falls back to -1, so the dot shows only for counts above
            // zero: null or 0 hides it, 3 shows it.
            newDoc.isVisible = ((item.onlineNewsCount?.toInt() ?: -1) > 0)
        }
    }
}
