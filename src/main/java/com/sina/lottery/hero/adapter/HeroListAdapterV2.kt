/*
 * Lists heroes in a load-more RecyclerView that starts with no data. Each row shows the avatar,
 * the name, a new-document marker when docCountInt is above zero, and a rank text. Tapping a row
 * opens that expert's page through HeroExpertRouter. The tap also logs a tracking event, but only
 * when sourceName equals HeroExpertListFragment's simple class name.
 */
package com.sina.lottery.hero.adapter

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.utils.rank_utils.RankTextUtils
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.hero.R
import com.sina.lottery.hero.router.HeroExpertRouter
import com.sina.lottery.hero.entity.HeroInfoEntity
import com.sina.lottery.hero.ui.HeroExpertListFragment

/**
 * 描述：全部彩神
 */
class HeroListAdapterV2 constructor() :
    BaseSupportLoadMoreAdapter<HeroInfoEntity, BaseViewHolder>(
        R.layout.item_hero_expert,
        null as MutableList<HeroInfoEntity>?
    ) {
    //页面来源
    private var sourceName: String? = null

    override fun convert(holder: BaseViewHolder, item: HeroInfoEntity) {
        val cl_hero_expert_container: ConstraintLayout = holder.getView(R.id.cl_hero_expert_container)
        val hero_expert_icon: SimpleDraweeView = holder.getView(R.id.hero_expert_icon)
        val hero_expert_name: TextView = holder.getView(R.id.hero_expert_name)
        val tvRankValue: TextView = holder.getView(R.id.tvRankValue)
        val flag_expert_new_doc: View = holder.getView(R.id.flag_expert_new_doc)
        // The listener is set again on each bind, so a reused row opens the expert of the item it
        // currently shows.
        cl_hero_expert_container.setOnClickListener {
            HeroExpertRouter.openExpertPage(
                context,
                item.heroId,
                item.name
            )
            if (HeroExpertListFragment::class.java.simpleName == sourceName) {
                EventTracker.onEvent(
                    context,
                    "xiaopao_hero_allhero_zhuanlan_click"
                )
            }
        }
        // A null or empty logo sets Uri.EMPTY rather than parsing a blank string.
        hero_expert_icon.setImageURI(if (item.logo.isNullOrEmpty()) Uri.EMPTY else Uri.parse(item.logo))
        hero_expert_name.text = if (item.name.isNullOrEmpty()) "" else item.name

        // Visibility is set in both cases so a reused row does not keep the previous item's
        // marker.
        flag_expert_new_doc.visibility = if (item.docCountInt > 0) View.VISIBLE else View.GONE

        // Rank text falls back in order: rankValue, then zhanJiTag, then empty text. For example,
        // a null rankValue with a non-empty zhanJiTag shows the tag through RankTextUtils.
        // Clearing the text in the last case stops a reused row from showing an old rank.
        val rankValue = item.rankValue
        if (!rankValue.isNullOrEmpty()) {
            RankTextUtils.setRankText(tvRankValue, rankValue)
        } else {
            val zhanJiTag = item.zhanJiTag
            if (!zhanJiTag.isNullOrEmpty()) {
                RankTextUtils.setRankText(tvRankValue, zhanJiTag)
            } else {
                tvRankValue.text = ""
            }
        }
    }

}
