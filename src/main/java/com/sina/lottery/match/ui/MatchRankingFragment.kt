/*
 * Shows a match's league standings and team ranking in one flat list of title, content and "more"
 * rows, fed by RankingHandler through the RankingCallback methods. A full load replaces the list.
 * A tap on a "more" row asks for that ranking's next page, and addPage inserts the rows and drops
 * the "more" row at the last page. The page field of each "more" row is the only paging state. A
 * state text shows an empty or failed full load and reloads when tapped.
 */
package com.sina.lottery.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.match.R
import com.sina.lottery.match.adapter.MatchRankingAdapter
import com.sina.lottery.match.adapter.MatchRankingAdapter.Companion.TYPE_CONTENT
import com.sina.lottery.match.adapter.MatchRankingAdapter.Companion.TYPE_LEAGUE
import com.sina.lottery.match.adapter.MatchRankingAdapter.Companion.TYPE_MORE
import com.sina.lottery.match.adapter.MatchRankingAdapter.Companion.TYPE_TEAM
import com.sina.lottery.match.adapter.MatchRankingAdapter.Companion.TYPE_TITLE
import com.sina.lottery.match.entity.ItemMatchRankingContentEntity
import com.sina.lottery.match.entity.ItemRankingEntity
import com.sina.lottery.match.entity.ItemRankingMoreEntity
import com.sina.lottery.match.entity.ItemRankingTitleEntity
import com.sina.lottery.match.handle.RankingCallback
import com.sina.lottery.match.handle.RankingHandler

/**
 * A match's rankings (RankingHandler): its league's standings and the team ranking, five rows a
 * page, each with a "more" row that adds the next page.
 */
class MatchRankingFragment : BaseFragment(), RankingCallback {
    /**
     * Every change to this list is followed by notifyDataSetChanged on the adapter.
     */
    private val items = mutableListOf<ItemRankingEntity>()
    private val adapter = MatchRankingAdapter(items)
    private var handler: RankingHandler? = null
    private var matchId: String? = null
    private var isFootball = true
    private var season: String? = null
    /**
     * Shows the empty or error text; a tap on it reloads both rankings.
     */
    private var stateView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_match_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        matchId = arguments?.getString(KEY_MATCH_ID)
        // A missing flag defaults to football.
        isFootball = arguments?.getBoolean(KEY_IS_FOOTBALL, true) ?: true
        season = arguments?.getString(KEY_SEASON)
        stateView = view.findViewById(R.id.tvRankingState)
        stateView?.setOnClickListener { load() }
        view.findViewById<RecyclerView>(R.id.rvRanking)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val more = items.getOrNull(position)?.moreEntity ?: return@setOnItemClickListener
            // Asks for the page after the last one shown: a "more" row at page 1 requests page 2.
            if (more.moduleType == TYPE_LEAGUE) handler?.loadLeagueRanking(matchId, isFootball, season, more.page + 1)
            else handler?.loadTeamRanking(matchId, isFootball, season, more.page + 1)
        }
        // The handler reports back to this fragment, so it must exist before load runs.
        handler = RankingHandler(requireContext(), this)
        load()
    }

    private fun load() {
        // Hides an earlier empty or error text while the request runs.
        stateView?.visibility = View.GONE
        handler?.loadRankings(matchId, isFootball, season)
    }

    override fun onRankingLoaded(
        leagueUpdateTime: String?, leagueList: MutableList<ItemMatchRankingContentEntity>,
        teamUpdateTime: String?, teamList: MutableList<ItemMatchRankingContentEntity>,
        leagueTotalPage: Int, teamTotalPage: Int
    ) {
        // A reload replaces both rankings instead of adding to them.
        items.clear()
        addRanking(getString(R.string.match_ranking_league), leagueUpdateTime, TYPE_LEAGUE, leagueList, leagueTotalPage)
        addRanking(getString(R.string.match_ranking_team), teamUpdateTime, TYPE_TEAM, teamList, teamTotalPage)
        adapter.notifyDataSetChanged()
        // The empty text appears only when both rankings have no rows.
        if (items.isEmpty()) showState(R.string.match_ranking_empty)
    }

    /**
     * A ranking with no rows adds nothing, not even its title. Otherwise it adds a title, its
     * rows, and a "more" row at page 1 when there are further pages: 5 rows with totalPage 3 give
     * 7 items.
     */
    private fun addRanking(title: String, updateTime: String?, type: String, rows: List<ItemMatchRankingContentEntity>, totalPage: Int) {
        if (rows.isEmpty()) return
        items.add(ItemRankingEntity(TYPE_TITLE).apply { titleEntity = ItemRankingTitleEntity(title, updateTime, type) })
        rows.forEach { row -> items.add(ItemRankingEntity(TYPE_CONTENT).apply { contentEntity = row }) }
        if (totalPage > 1) items.add(ItemRankingEntity(TYPE_MORE).apply { moreEntity = ItemRankingMoreEntity(type, 1, totalPage) })
    }

    /** One more page of a ranking: its rows go above its "more" row, which goes with the last page. */
    private fun addPage(type: String, rows: List<ItemMatchRankingContentEntity>?, totalPage: Int) {
        // With no "more" row of this type, for example after the last page, the answer is ignored.
        val moreIndex = items.indexOfFirst { it.moreEntity?.moduleType == type }
        if (moreIndex < 0) return
        val more = items[moreIndex].moreEntity!!
        more.page += 1
        more.totalPage = totalPage
        // Inserting at moreIndex pushes the "more" row down by the number of new rows.
        items.addAll(moreIndex, rows.orEmpty().map { row -> ItemRankingEntity(TYPE_CONTENT).apply { contentEntity = row } })
        // The "more" row goes when a page is empty or the last page is reached. At page 1 of 3,
        // loading page 2 keeps it; loading page 3 gives 3 >= 3 and removes it.
        if (rows.isNullOrEmpty() || more.page >= totalPage) items.removeAt(moreIndex + (rows?.size ?: 0))
        adapter.notifyDataSetChanged()
    }

    override fun onLeagueListLoaded(list: MutableList<ItemMatchRankingContentEntity>?, totalPage: Int) =
        addPage(TYPE_LEAGUE, list, totalPage)

    override fun onTeamListLoaded(list: MutableList<ItemMatchRankingContentEntity>?, totalPage: Int) =
        addPage(TYPE_TEAM, list, totalPage)

    /**
     * A failed full load clears both rankings and offers a reload through the state text.
     */
    override fun onLoadError() {
        items.clear()
        adapter.notifyDataSetChanged()
        showState(R.string.match_list_error)
    }

    override fun onLeagueError() {
        // The "more" row's page is not advanced, so the next tap asks for the same page again.
        ToastUtils.showShort(R.string.match_list_error)
    }

    override fun onTeamError() {
        ToastUtils.showShort(R.string.match_list_error)
    }

    private fun showState(text: Int) {
        stateView?.setText(text)
        stateView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Cancelling stops the handler's work after the fragment is gone.
        handler?.cancelTask()
        super.onDestroy()
    }

    companion object {
        private const val KEY_MATCH_ID = "KEY_MATCH_ID"
        private const val KEY_IS_FOOTBALL = "KEY_IS_FOOTBALL"
        private const val KEY_SEASON = "KEY_SEASON"

        /**
         * season may be null and is passed on to every ranking request.
         */
        fun newInstance(isFootball: Boolean, matchId: String, season: String?) = MatchRankingFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_MATCH_ID, matchId)
                putBoolean(KEY_IS_FOOTBALL, isFootball)
                putString(KEY_SEASON, season)
            }
        }
    }
}
