/*
 * Lists hero experts: the base fragment loads HERO_LIST, parses the rows as HeroInfoEntity and
 * shows them through HeroListAdapterV2; this class only supplies that configuration.
 */
package com.sina.lottery.hero.ui

import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.hero.adapter.HeroListAdapterV2
import com.sina.lottery.hero.entity.HeroInfoEntity

/** All 彩神 (hero experts); a tap opens the hero's page. */
class HeroExpertListFragment : BaseRecyclerFragmentV3<HeroInfoEntity>() {
    override fun buildConfig(): RecyclerConfig<HeroInfoEntity> =
        RecyclerConfig(HeroListAdapterV2(), ShopApiUrls.Expert.HERO_LIST, HeroInfoEntity::class.java)
}
