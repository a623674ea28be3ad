/*
 * Shows the FIFA club list from URL_CLUB_TEAM and switches it between loaded order and
 * market-value order. The adapter draws displayList. The load callback saves each loaded result in
 * originalList, and the two public sort methods rebuild displayList from that list. originalOrder
 * records the last choice, so a reload keeps the same order.
 */
package com.sina.lottery.gai.match

import android.os.Bundle
import android.view.View
import com.sina.lottery.base.json.ResultEntity
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.view.DividerDecoration
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.common.ui.recycler.RecyclerLoadCallback
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.match.adapter.ClubTeamAdapter
import com.sina.lottery.gai.match.entity.TeamClubBean
import com.sina.lottery.sports.R

class TeamClubFragment : BaseRecyclerFragmentV3<TeamClubBean>() {
    private val displayList = mutableListOf<TeamClubBean>()
    private val originalList = mutableListOf<TeamClubBean>()
    private val sortedList = mutableListOf<TeamClubBean>()
    private var originalOrder = true
    private var adapter = ClubTeamAdapter(displayList)
    override fun buildConfig(): RecyclerConfig<TeamClubBean>? {
        val dividerDecoration = DividerDecoration.Builder()
            .setHorizontal(true)
            .setShowFirst(false)
            .setShowLast(false)
            .setSize(1)
            .setColorRes(R.color.divider_color)
            .build()
        // Loads from page 0 with load-more off and pull-to-refresh on. The divider is a horizontal
        // line of size 1, drawn neither before the first row nor after the last.
        val config = RecyclerConfig(
            adapter, ShopApiUrls.ApiUrls.URL_CLUB_TEAM,
            TeamClubBean::class.java
        ).setEmptyCode(666)
            .setErrorCode(1212)
            .setStartPage(0)
            .setLoadMoreEnabled(false)
            .setNoMoreCode(888, 0)
            .setRefreshEnabled(true)
            .setLoadingCode(1111)
        return config.setItemDecoration(dividerDecoration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter?.setLoadCallback(object : RecyclerLoadCallback<TeamClubBean> {
            override fun onLoadSuccess(
                resultEntity: ResultEntity<MutableList<TeamClubBean>>,
                entities: MutableList<TeamClubBean>
            ) {
                // Example: values "50", null and "200" are kept in that order in originalList.
                // With market-value order chosen, entities become 200, 50, null, because the
                // comparator puts higher values first and reads null as 0.
                originalList.clear()
                originalList.addAll(entities)
                if (!originalOrder) {
                    entities.clear()
                    entities.addAll(originalList.sortedWith(MarketValueDescComparator()))
                }
            }

            override fun onLoadError(errorType: Int, entities: MutableList<TeamClubBean>) {}

        })
    }

    /**
     * sortedList holds only the latest sorted copy. displayList is cleared and refilled from it,
     * then the adapter redraws all rows.
     */
    fun sortByMarketValue() {
        originalOrder = false
        displayList.clear()
        sortedList.clear()
        Logger.log("sjp","start"+ DateUtils.currentTime())
        val sorted = originalList.sortedWith(MarketValueSortComparator())
        sortedList.addAll(sorted)
        displayList.addAll(sortedList)
        Logger.log("sjp","end"+DateUtils.currentTime())
        adapter.notifyDataSetChanged()
    }

    /**
     * Restores displayList to the order of the last load as kept in originalList.
     */
    fun showOriginalOrder() {
        originalOrder = true
        displayList.clear()
        displayList.addAll(originalList)
        adapter.notifyDataSetChanged()
    }
}
