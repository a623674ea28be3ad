package com.sina.lottery.match.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.settings.MatchSettings
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.match.R
import com.sina.lottery.match.adapter.MatchListAdapter
import com.sina.lottery.match.entity.MatchDetailBean
import com.sina.lottery.match.entity.Result
import com.sina.lottery.match.util.MatchCacheHelper
import com.sina.lottery.match.util.MatchJumpHelper

/**
 * One sub-tab's list of matches, read from the tab's apiUrl for a day (date=) or, on issue tabs,
 * an issue (issueNo=); the days or issues the server offers are a row of choices above the list.
 * A followed-matches tab asks the user to sign in first. A row opens the match's page.
 */
class MatchRecycleListFragment : BaseFragment() {
    private var apiUrl: String = ""
    private var isFootball = true
    private var isFollow = false
    private var isIssueNoType1 = false
    private var isJczqTab = false
    /** The day or issue shown; null asks the server for its current one. */
    private var selected: String? = null
    private val matches = mutableListOf<MatchDetailBean>()
    private var adapter: MatchListAdapter? = null
    private var rvMatches: RecyclerView? = null
    private var tvEmpty: TextView? = null
    private var llChoices: LinearLayout? = null
    /** The last answer shown, to show again on return (the display settings may have changed). */
    private var shown: String? = null

    /** Loads the list again every poll time of its sport (seconds, from the app config) while it is shown. */
    private val poll: Runnable = Runnable {
        if (checkIfUserVisible()) load()
        pollLater()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_match_recycle_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            apiUrl = it.getString(ARG_API_URL) ?: ""
            isFootball = it.getBoolean(ARG_IS_FOOTBALL, true)
            isFollow = it.getBoolean(ARG_IS_FOLLOW)
            isIssueNoType1 = it.getBoolean(ARG_IS_ISSUE_NO_TYPE1)
            isJczqTab = it.getBoolean(ARG_IS_JCZQ)
        }
        rvMatches = view.findViewById(R.id.rvMatches)
        tvEmpty = view.findViewById(R.id.tvMatchEmpty)
        llChoices = view.findViewById(R.id.llMatchChoices)
        adapter = MatchListAdapter(isFootball, isJczqTab, matches).also { a ->
            a.setOnItemClickListener { _, _, position ->
                matches.getOrNull(position)?.let {
                    MatchJumpHelper.openMatchDetail(it.matchId, if (isFootball) "football" else "basketball", "matchList")
                }
            }
        }
        rvMatches?.layoutManager = LinearLayoutManager(context)
        rvMatches?.adapter = adapter
        MatchCacheHelper.get(requestUrl())?.let { show(it) }
        load()
    }

    private fun requestUrl(): String {
        val choice = selected ?: return apiUrl
        val key = if (isIssueNoType1) "issueNo" else "date"
        return apiUrl + (if (apiUrl.contains('?')) "&" else "?") + key + "=" + choice
    }

    private fun load() {
        if (view == null) return
        if (isFollow && !userService.isLogin()) {
            matches.clear()
            adapter?.notifyDataSetChanged()
            showTip(getString(R.string.match_follow_login_tip), null)
            return
        }
        newTaskBuilder.url(requestUrl()).method(HttpMethod.GET).build().execute()
    }

    /** Back to the server's current day or issue, and load again (the app came back after a day). */
    fun reload() {
        selected = null
        load()
    }

    /** Loads the shown day or issue again. */
    fun refresh() {
        load()
    }

    override fun scrollToTopAndRefreshPage() {
        rvMatches?.scrollToPosition(0)
        refresh()
    }

    override fun success(requestCode: Int, response: String?) {
        if (response == null) return
        val result = ParseObj.getResult(response, Result::class.java)
        if (result?.status?.code == 0) MatchCacheHelper.put(requestUrl(), response)
        show(response)
    }

    override fun mistake(requestCode: Int, error: RequestError?, message: String?) {
        if (matches.isEmpty()) showTip(getString(R.string.match_list_error)) { load() }
    }

    private fun show(response: String) {
        val result = ParseObj.getResult(response, Result::class.java)
        if (result?.status == null || result.status.code != 0) {
            if (matches.isEmpty()) showTip(result?.status?.msg?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.match_list_error)) { load() }
            return
        }
        shown = response
        val list = result.data ?: emptyList()
        val setTop = if (isFootball) MatchSettings.isFootballSetTop else MatchSettings.isBasketballSetTop
        matches.clear()
        // Followed matches first when the setting pins them; the sort keeps the server's order otherwise.
        matches.addAll(if (setTop) list.sortedBy { if (it.followed == "1") 0 else 1 } else list)
        adapter?.notifyDataSetChanged()
        showChoices(if (isIssueNoType1) result.issueNos else result.dates,
            if (isIssueNoType1) result.curIssueNo else result.curDate)
        if (matches.isEmpty()) showTip(getString(R.string.match_list_empty), null) else tvEmpty?.visibility = View.GONE
    }

    private fun showChoices(choices: List<String>?, current: String?) {
        val row = llChoices ?: return
        row.removeAllViews()
        // The followed list stays on all days until a day is picked.
        if (selected == null && !isFollow) selected = current
        choices?.forEach { choice ->
            val tv = TextView(row.context)
            tv.text = choice
            tv.gravity = Gravity.CENTER
            tv.setPadding(24, 0, 24, 0)
            tv.isSelected = choice == selected
            tv.setTextColor(if (tv.isSelected) Color.parseColor("#FFEE0A24") else Color.parseColor("#FF666666"))
            tv.setOnClickListener {
                selected = choice
                load()
            }
            row.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun showTip(text: String, retry: (() -> Unit)?) {
        tvEmpty?.apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener(if (retry == null) null else View.OnClickListener { retry() })
        }
    }

    private fun pollLater() {
        val seconds = if (isFootball) BaseApplication.getFootballPollTime() else BaseApplication.getBasketballPollTime()
        if (seconds > 0) view?.postDelayed(poll, seconds * 1000L)
    }

    /**
     * A followed-matches tab loads its list each time it is shown (back from signing in, or after
     * matches were followed on other tabs); the other tabs show their list again, in the display
     * settings of now (back from MatchSettingActivity). The list reloads by the poll time while shown.
     */
    override fun onResume() {
        super.onResume()
        if (isFollow && userService.isLogin()) load()
        if (!isFollow) shown?.let { show(it) }
        pollLater()
    }

    override fun onPause() {
        view?.removeCallbacks(poll)
        super.onPause()
    }

    companion object {
        private const val ARG_API_URL = "KEY_API_URL"
        private const val ARG_IS_FOOTBALL = "KEY_IS_FOOTBALL"
        private const val ARG_IS_FOLLOW = "KEY_IS_FOLLOW"
        private const val ARG_IS_ISSUE_NO_TYPE1 = "KEY_IS_ISSUE_NO_TYPE1"
        private const val ARG_IS_JCZQ = "KEY_IS_JCZQ"

        /** No page for a tab without a list address. */
        @JvmStatic
        fun newInstance(
            apiUrl: String?,
            isFootball: Boolean,
            isFollow: Boolean = false,
            isIssueNoType1: Boolean = false,
            isJczqTab: Boolean = false
        ): MatchRecycleListFragment? {
            if (apiUrl.isNullOrBlank()) return null
            return MatchRecycleListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_API_URL, apiUrl)
                    putBoolean(ARG_IS_FOOTBALL, isFootball)
                    putBoolean(ARG_IS_FOLLOW, isFollow)
                    putBoolean(ARG_IS_ISSUE_NO_TYPE1, isIssueNoType1)
                    putBoolean(ARG_IS_JCZQ, isJczqTab)
                }
            }
        }
    }
}
