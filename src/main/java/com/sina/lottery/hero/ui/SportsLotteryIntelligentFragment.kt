/*
 * Lists hero docs loaded from HERO_DOCS through the docs list that the adapter is built on, and
 * opens a doc's detail page on a tap.
 */
package com.sina.lottery.hero.ui

import com.sina.lottery.common.entity.HeroItemDocEntity
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.hero.adapter.HeroDocListAdapterV2

/** The sports AI home: the 彩神's docs, newest first; a tap opens the doc's page. */
class SportsLotteryIntelligentFragment : BaseRecyclerFragmentV3<HeroItemDocEntity>() {
    private val docs = mutableListOf<HeroItemDocEntity>()

    override fun buildConfig(): RecyclerConfig<HeroItemDocEntity> {
        val adapter = HeroDocListAdapterV2(docs)
        adapter.setOnItemClickListener { _, _, position ->
            val doc = docs[position]
            IntentUtil.toDocDetail(context, doc.heroId, doc.newsId, doc.title)
        }
        return RecyclerConfig(adapter, ShopApiUrls.Expert.HERO_DOCS, HeroItemDocEntity::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SportsLotteryIntelligentFragment()
    }
}
