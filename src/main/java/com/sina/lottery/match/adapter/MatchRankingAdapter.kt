/*
 * Binds three kinds of ranking rows, chosen by itemType, each registered in init with its own
 * layout. Title rows take their text from titleEntity and content rows from contentEntity. A row
 * whose entity is null, and every TYPE_MORE row, keeps its inflated layout with nothing bound.
 */
package com.sina.lottery.match.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.match.R
import com.sina.lottery.match.entity.ItemRankingEntity

/**
 * The rows of a match's rankings: a title, the ranking's rows, and a "more" row while pages are
 * left. League rows show played, won-drawn-lost and points; team rows their value.
 */
class MatchRankingAdapter(data: MutableList<ItemRankingEntity>) :
    BaseMultiItemQuickAdapter<ItemRankingEntity, BaseViewHolder>(data) {

    init {
        addItemType(TYPE_TITLE, R.layout.item_match_ranking_title)
        addItemType(TYPE_CONTENT, R.layout.item_match_ranking_content)
        addItemType(TYPE_MORE, R.layout.item_match_ranking_more)
    }

    override fun convert(holder: BaseViewHolder, item: ItemRankingEntity) {
        when (item.itemType) {
            TYPE_TITLE -> item.titleEntity?.let {
                holder.setText(R.id.tvRankingTitle, it.title ?: "")
                    .setText(R.id.tvRankingUpdate, if (it.updateTime.isNullOrEmpty()) ""
                        else context.getString(R.string.match_ranking_updated, it.updateTime))
            }
            TYPE_CONTENT -> item.contentEntity?.let {
                holder.setText(R.id.tvRankingRank, it.ranking ?: "")
                    .setText(R.id.tvRankingTeam, it.teamName ?: "")
                    .setText(R.id.tvRankingStats, if (it.moduleType == TYPE_TEAM) it.itemValue ?: ""
                        else "${it.played ?: 0}场 ${it.win ?: 0}/${it.draw ?: 0}/${it.lose ?: 0} ${it.points ?: 0}分")
            }
        }
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
        const val TYPE_MORE = 2
        const val TYPE_LEAGUE = "type_league"
        const val TYPE_TEAM = "type_team"
    }
}
