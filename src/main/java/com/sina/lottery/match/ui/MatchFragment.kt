/*
 * Hosts a ViewPager of MatchRecycleListFragment pages, one for each tab that MatchTabHandler loads
 * for football or basketball, chosen by the fragment argument. onViewCreated reads that flag and
 * starts fetchTabs. The async callback fills tabs, and setupTabs then builds the pages, the
 * adapter and the tab-strip listeners. Follow tabs are blocked while the user is logged out, and
 * the login route opens instead. Page selection and onResume report onRefresh or onReset to the
 * TabRefreshListener. An app-status listener reloads all lists on foreground when the refresh
 * checker allows it.
 */
package com.sina.lottery.match.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.match.R
import com.sina.lottery.match.databinding.FootballMatchFragmentBinding
import com.sina.lottery.match.entity.MatchTabBean
import com.sina.lottery.match.handle.MatchTabCallback
import com.sina.lottery.match.handle.MatchTabHandler
import com.sina.lottery.match.handle.TabRefreshListener
import com.sina.lottery.match.util.BasketballRefreshChecker
import com.sina.lottery.match.util.FootballRefreshChecker

class MatchFragment : BaseFragment() {

    /**
     * The tab list is replaced only when a non-empty list arrives. Pager positions index into it
     * in requireIntercept, onPageSelected, dispatchTabState and redirectIfNotLoggedIn.
     */
    val tabs = mutableListOf<MatchTabBean>()
    /**
     * Holds the pages. setupTabs fills it only while it is empty, so later calls reuse the
     * existing pages.
     */
    private val fragments = mutableListOf<BaseFragment>()

    private lateinit var binding: FootballMatchFragmentBinding
    /**
     * setupAdapter opens the pager on this index. setupTabs overwrites it with the position of a
     * tab whose id matches a hot-list id.
     */
    private var hotTabIndex = 1 // 默认第二个为热门
    /**
     * Set from the arguments in onViewCreated, and true when they are absent. It chooses both the
     * tab request and the refresh checker.
     */
    private var isFootball: Boolean = true
    /**
     * Kept so that onDestroyView can unregister the same instance that was registered.
     */
    private var appStatusListener: Utils.OnAppStatusChangedListener? = null

    /**
     * Follow tabs need a login. Like SFC tabs, they send onReset instead of onRefresh.
     */
    fun isFollowTab(matchTabBean: MatchTabBean) =
        matchTabBean.tabId == "myFollowBasketballMatches" || matchTabBean.tabId == "myFollowFootballMatches"

    fun isSfcTab(matchTabBean: MatchTabBean) = matchTabBean.tabId == "footballMatchListSfc"

    /**
     * The literal is on the left, so a null isIssueNoType yields false.
     */
    private fun isIssueNoTypeOne(matchTabBean: MatchTabBean) = "1" == matchTabBean.isIssueNoType

    private var listener: TabRefreshListener? = null
    fun setListener(backListener: TabRefreshListener) {
        this.listener = backListener
    }

    private fun initView() {
    }

    /**
     * Runs on every view creation. Each run makes a new tab request and registers a new app-status
     * listener, and onDestroyView removes that listener.
     */
    fun initData() {
        fetchTabs()
        initListener()
    }

    private fun initListener() {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                Logger.log("appStatus", "onForeground")
                // Any exception thrown by the checker or by the reload is caught and dropped here.
                try {
                    if (isFootball) {
                        if (FootballRefreshChecker.shouldClear()) {
                            refreshLists()
                            // markCleared runs only after refreshLists has run.
                            FootballRefreshChecker.markCleared()
                        } else {
                            Logger.log("sjp", "isFootball shouldClear  false")
                        }
                    } else {
                        if (BasketballRefreshChecker.shouldClear()) {
                            Logger.log("sjp", "basketball shouldClear  true")
                            refreshLists()
                            BasketballRefreshChecker.markCleared()
                        } else {
                            Logger.log("sjp", "basketball shouldClear  false")
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onBackground(activity: Activity) {
                Logger.log("appStatus", "onBackground")
            }

        }.also { appStatusListener = it })
    }

    private fun fetchTabs() {
        // With no context, no request is made and no pages are ever built.
        context?.also {
            MatchTabHandler(it, object : MatchTabCallback {
                override fun onTabsLoaded(tabs: List<MatchTabBean>) {
                    // An empty result keeps the previous tabs, but setupTabs still runs. If there
                    // are no pages, setupAdapter does nothing.
                    if (tabs.isNotEmpty()) {
                        this@MatchFragment.tabs.clear()
                        this@MatchFragment.tabs.addAll(tabs)
                    }
                    setupTabs()
                }

                override fun onLoadFailed() {
                }

            }).requestMatchTabs(isFootball)
        }
    }

    private fun setupTabs() {
        // If several tabs carry a hot id, the last one sets hotTabIndex. The pages are built once:
        // a recreated view gets the same ones back from the child fragment manager.
        if (fragments.isEmpty()) tabs.forEachIndexed { index, matchTabBean ->
            if (matchTabBean.tabId == "footballMatchListHot"
                || matchTabBean.tabId == "basketballMatchListHot"
            ) {
                hotTabIndex = index
            }
            // If newInstance returns null, that tab gets no page.
            MatchRecycleListFragment.newInstance(
                matchTabBean.apiUrl,
                isFootball,
                isFollow = isFollowTab(matchTabBean),
                isIssueNoType1 = isIssueNoTypeOne(matchTabBean),
                isJczqTab = matchTabBean.tabId == "footballMatchListJczq"
            )?.apply {
                this.tabId = matchTabBean.tabId
                this.title = matchTabBean.title
                fragments.add(this)
            }
        }
        setupAdapter()
        // Handles swipes. It returns true to block a move to a follow tab while logged out, and it
        // opens login as a side effect.
        binding.tabStrip.setVpShouldInterceptListener {
            requireIntercept(it).also { should ->
                if (should) navToLogin()
            }
        }
        // Handles tab taps. When the move is blocked, the pager snaps back to the strip's current
        // position without animation and login opens. Otherwise the pager moves to the tapped
        // index.
        binding.tabStrip.setOnInterceptListener {
            if (requireIntercept(it)) {
                binding.viewPager.setCurrentItem(binding.tabStrip.getCurrentPosition(), false)
                navToLogin()
            } else {
                binding.viewPager.setCurrentItem(it)
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Selecting a follow or SFC tab sends onReset, and any other tab sends onRefresh.
            override fun onPageSelected(position: Int) {
                Logger.log("sjp", "onPageSelected")
                if (!isFollowTab(tabs[position]) && !isSfcTab(tabs[position])) {
                    listener?.onRefresh()
                } else {
                    listener?.onReset()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Does nothing when there are no pages. Setting offscreenPageLimit to the page count keeps
     * every page alive, so all 5 pages stay created when there are 5.
     */
    private fun setupAdapter() {
        if (fragments.size > 0) {
            val adapter = BaseFragmentPagerAdapter(
                childFragmentManager,
                1,
                fragments = fragments
            )
            binding.viewPager.adapter = adapter
            binding.tabStrip.setViewPager(binding.viewPager)
            binding.viewPager.offscreenPageLimit = fragments.size
            binding.viewPager.currentItem = hotTabIndex
        }
    }

    /**
     * requestPosition must be a valid index into tabs.
     */
    private fun requireIntercept(requestPosition: Int) =
        isFollowTab(tabs[requestPosition]) && !userService.isLogin()

    private fun navToLogin() {
        Router.navigate("/user/login")
    }

    /**
     * Applies the same rule as onPageSelected to the current page on resume, so the listener
     * matches the visible tab.
     */
    private fun dispatchTabState() {
        if (tabs.isEmpty()) return
        val tab = tabs[binding.viewPager.currentItem]
        if (isSfcTab(tab) || isFollowTab(tab)) {
            listener?.onReset()
        } else {
            listener?.onRefresh()
        }
    }

    /**
     * A logged-out user left on a follow tab, for example back from navToLogin without logging in,
     * is moved to index 1.
     */
    private fun redirectIfNotLoggedIn() {
        if (tabs.isEmpty()) {
            return
        }
        val tab = tabs[binding.viewPager.currentItem]
        if (!userService.isLogin() && isFollowTab(tab)) {
            binding.viewPager.currentItem = 1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so every method that touches it must run after this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.football_match_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before initData, because fetchTabs and the foreground callback both read it.
        isFootball = arguments?.getBoolean(ARG_IS_FOOTBALL) ?: true
        initView()
        initData()
    }

    override fun onDestroyView() {
        // Unregistered before super so that foreground callbacks stop once the view is gone.
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        appStatusListener = null
        super.onDestroyView()
    }

    /**
     * Passes the result of checkIfUserVisible to every page.
     */
    override fun userVisibleHintChanged() {
        super.userVisibleHintChanged()
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) fragment.setParentUserVisibleHint(checkIfUserVisible())
        }
    }

    /**
     * Hiding a fragment does not call onHiddenChanged on its children, so each page gets both
     * calls forwarded here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                fragment.onParentHiddenChanged(hidden)
                fragment.onHiddenChanged(hidden)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // dispatchTabState runs first. If redirectIfNotLoggedIn then changes the page,
        // onPageSelected reports again for the new tab.
        dispatchTabState()
        redirectIfNotLoggedIn()
    }

    /**
     * Reloads every MatchRecycleListFragment page and skips pages of any other type.
     */
    fun refreshLists() {
        fragments.forEach {
            if (it is MatchRecycleListFragment) {
                it.reload()
            }
        }
    }

    /**
     * Refreshes only the visible page, and does nothing before the pages exist.
     */
    fun refreshCurrentList() {
        if (fragments.size > 0) {
            val fragment = fragments[binding.viewPager.currentItem]
            if (fragment is MatchRecycleListFragment) {
                fragment.refresh()
            }
        }
    }

    companion object {
        const val ARG_IS_FOOTBALL = "KEY_IS_FOOTBALL"

        @JvmStatic
        fun newInstance(isFootball: Boolean) = MatchFragment().apply {
            val args = Bundle()
            args.putBoolean(ARG_IS_FOOTBALL, isFootball)
            arguments = args
        }
    }
}
