/*
 * Loads one match by id and fills the header with league, teams, state and score. On the first
 * good answer it builds the three pages and a follow button. The sport, taken from the matchType
 * extra, picks the detail URL, the docs page's sportsType and the notify setting given to the
 * follow button. Team names are kept in teamNames and reach the intelligence page twice: after
 * each answer and when that page's view is created. An error shows a text that reloads when
 * tapped, but only until the pages exist.
 */
package com.sina.lottery.match.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.router.Router
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.common.settings.MatchSettings
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.common.ui.FollowView
import com.sina.lottery.common.widget.PagerSlidingTabStrip
import com.sina.lottery.match.R
import com.sina.lottery.match.config.MatchApi
import com.sina.lottery.match.entity.MatchDetailBean

/**
 * One match's page (IntentUtil.toMatchDetail, extras matchId and matchType "football" or "nba"):
 * the league, the teams, the score and state, a follow button, then its experts' docs, intelligence
 * and rankings.
 */
@Route(path = "/match/matchDetail")
class MatchDetailActivity : BaseActivity() {
    private var matchId: String = ""
    private var isFootball = true
    /**
     * Set once the pages are built. While it is null, answers rebuild the pages and errors can be
     * shown.
     */
    private var information: MatchInformationFragment? = null
    /**
     * Home and away names kept for the intelligence page, which may not have a view yet.
     */
    private var teamNames = "" to ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_detail)
        matchId = intent.getStringExtra(KEY_MATCH_ID) ?: ""
        // Anything but "nba", including a missing extra, counts as football.
        isFootball = intent.getStringExtra(KEY_MATCH_TYPE) != "nba"
        findViewById<View>(R.id.tvMatchDetailBack)?.setOnClickListener { finish() }
        findViewById<View>(R.id.tvMatchDetailError)?.setOnClickListener { load() }
        // The intelligence page names its team tabs once its view exists.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Identity check against the held page. The view may appear before any answer, in
                // which case the names are still empty.
                if (f === information) information?.setTeamNames(teamNames.first, teamNames.second)
            }
        }, false)
        // Without an id no request is sent and the error text is shown.
        if (matchId.isEmpty()) {
            showError(getString(R.string.match_list_error))
            return
        }
        load()
    }

    private fun load() {
        findViewById<View>(R.id.tvMatchDetailError)?.visibility = View.GONE
        // Non-football matches are requested as "basketball" here, though the extra calls them
        // "nba".
        newTaskBuilder.url(String.format(MatchApi.Urls.matchDetail, matchId, if (isFootball) "football" else "basketball"))
            .method(HttpMethod.GET).build().execute()
    }

    override fun success(requestCode: Int, response: String?) {
        val status = ParseObj.getStatus(response)
        val match = ParseObj.getObj(response, MatchDetailBean::class.java)
        // Fails when the status is missing, its code is not 0, or the match cannot be parsed. The
        // server's message is used when non-empty, else the generic one.
        if (status == null || status.code != 0 || match == null) {
            showError(status?.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.match_list_error))
            return
        }
        text(R.id.tvMatchDetailLeague, match.leagueName)
        text(R.id.tvMatchDetailHome, match.homeTeam)
        text(R.id.tvMatchDetailAway, match.awayTeam)
        text(R.id.tvMatchDetailStatus, match.statusDesc)
        // Status null, "0" (not started) or "3" (postponed) shows "VS". Otherwise missing scores
        // count as 0: status "1", home "2", away null gives "2:0".
        text(R.id.tvMatchDetailScore, if (match.status == null || match.status == "0" || match.status == "3") "VS"
            else "${match.homeScore ?: 0}:${match.awayScore ?: 0}")
        teamNames = (match.homeTeam ?: "") to (match.awayTeam ?: "")
        // Pages and the follow button are made once; a later answer only refreshes the header and
        // names.
        if (information == null) {
            showPages(match)
            val follow = FollowView(this)
            findViewById<ViewGroup>(R.id.flMatchDetailFollow)?.addView(follow)
            follow.bind(matchId, if (isFootball) MatchSettings.notifyAllFootball else MatchSettings.notifyAllBasketball)
        }
        // Covers the case where the intelligence view already exists; a later view gets the names
        // through the lifecycle callback.
        information?.setTeamNames(teamNames.first, teamNames.second)
    }

    private fun showPages(match: MatchDetailBean) {
        val docs = Router.build("/qt/fragmentExpertDocList").withString("page_source", "page_match")
            .withString("matchId", matchId).withString("sportsType", if (isFootball) "1" else "2").navigation() as BaseFragment
        docs.title = getString(R.string.match_tab_expert_docs)
        val info = MatchInformationFragment.newInstance(isFootball, matchId)
        info.title = getString(R.string.match_tab_information)
        // Setting this before the pager is attached also stops showError from covering the pages
        // from now on.
        information = info
        val ranking = MatchRankingFragment.newInstance(isFootball, matchId, match.season)
        ranking.title = getString(R.string.match_tab_ranking)
        // Tab order is expert docs, intelligence, rankings; the tab strip follows the pager.
        val pages = listOf<BaseFragment>(docs, info, ranking)
        val pager = findViewById<ViewPager>(R.id.vpMatchDetail) ?: return
        pager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, pages)
        findViewById<PagerSlidingTabStrip>(R.id.tabMatchDetail)?.setViewPager(pager)
    }

    override fun mistake(requestCode: Int, error: RequestError?, message: String?) {
        showError(getString(R.string.match_list_error))
    }

    private fun showError(text: String) {
        // Once pages exist, errors are dropped so a loaded match stays visible.
        if (information != null) return
        findViewById<TextView>(R.id.tvMatchDetailError)?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    private fun text(id: Int, value: String?) {
        // null becomes an empty string, so an old value never lingers.
        findViewById<TextView>(id)?.text = value ?: ""
    }

    companion object {
        const val KEY_MATCH_ID = "matchId"
        const val KEY_MATCH_TYPE = "matchType"
    }
}
