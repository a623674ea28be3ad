/*
 * Shows the FIFA country team list from URL_COUNTRY_TEAM in a recycler with thin dividers and no
 * sorting.
 */
package com.sina.lottery.gai.match

import com.sina.lottery.base.view.DividerDecoration
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.match.adapter.CountryTeamAdapter
import com.sina.lottery.gai.match.entity.TeamCountryBean
import com.sina.lottery.sports.R

/**
 * 用于展示FIFA国家队列表的Fragment。
 * 继承自BaseRecyclerFragmentV3，配置适配器和分隔线样式。
 */
class TeamCountryFragment : BaseRecyclerFragmentV3<TeamCountryBean>() {
    /**
     * Backing list handed to CountryTeamAdapter when the adapter is constructed.
     */
    private val countries = mutableListOf<TeamCountryBean>()
    private var adapter = CountryTeamAdapter(countries)
    /**
     * 构建RecyclerConfig配置，定义分隔线和适配器。
     * 设置分隔线样式、颜色和接口地址。
     *
     * @return 配置后的RecyclerConfig实例。
     */
    override fun buildConfig(): RecyclerConfig<TeamCountryBean>? {
        val dividerDecoration = DividerDecoration.Builder()
            .setHorizontal(true)
            .setShowFirst(false)
            .setShowLast(false)
            .setSize(1)
            .setColorRes(R.color.divider_color)
            .build()
        // Uses the same settings as the club list: start page 0, load-more off and pull-to-refresh
        // on. The divider is horizontal, size 1, with no line before the first row or after the
        // last.
        val config = RecyclerConfig(
            adapter, ShopApiUrls.ApiUrls.URL_COUNTRY_TEAM,
            TeamCountryBean::class.java
        ).setEmptyCode(666)
            .setErrorCode(1212)
            .setLoadMoreEnabled(false)
            .setNoMoreCode(888, 0)
            .setRefreshEnabled(true)
            .setLoadingCode(1111)
            .setStartPage(0)
        return config.setItemDecoration(dividerDecoration)
    }
}
