/*
 * Top-level sports screen: a title bar with follow and search buttons sits above a tab strip and a
 * pager whose pages come from a tab request. onCreateView inflates the layout once, binds views in
 * initView, asks SportsLotteryPresenter for tabs and registers for events. The presenter answers
 * through showTabs, which rebuilds tabFragments, the adapter and the tab styles. A sticky
 * SportsLotteryTabEventMessage chooses the tab to open. If it arrives before the tabs exist, its
 * type waits in currentTabType for showTabs; otherwise setCurrentTab switches the page at once.
 * Hidden and visibility changes of this fragment are passed on to every child page.
 */
package com.sina.lottery.gai.match

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sina.lottery.base.event.EventBusHelper
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.appinfo.AppUtils
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.event.SportsLotteryTabEventMessage
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.common.ui.TabCustomizer
import com.sina.lottery.common.ui.addStatusBarTopMargin
import com.sina.lottery.gai.expert.ui.ExpertHomeFragment
import com.sina.lottery.gai.match.entity.SportLotteryTabEntity
import com.sina.lottery.gai.match.presenter.SportsLotteryPresenter
import com.sina.lottery.gai.match.presenter.SportsLotteryView
import com.sina.lottery.sports.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SportsLotteryFragment : BaseFragment(), SportsLotteryView {

    private var rootView: View? = null
    private var titleBar: ConstraintLayout? = null
    private var tabLayout: TabLayout? = null
    private var followButton: ImageView? = null
    private var searchButton: ImageView? = null
    private var followGroup: Group? = null
    private var contentPager: ViewPager? = null
    /**
     * Becomes true after the first showTabs call that builds an adapter. Until then, setCurrentTab
     * only records the requested type.
     */
    private var tabsReady = false//是否初始化完成Tab
    /**
     * Type from the last tab event, compared with each child's tabId. Null or blank means the
     * first tab is opened.
     */
    private var currentTabType: String? = null
    /**
     * Set from AppUtils.isAppChecked() in bindTitleBarActions. While true, expert tabs are left
     * out and the follow buttons stay hidden.
     */
    private var followHidden = true
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    val tabFragments = mutableListOf<BaseFragment>()

    private fun setupTabListener() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Restyles every tab as unselected, then styles the chosen tab as selected. If
            // pagerAdapter is still null, the method returns before any styling or invalidate.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabLayout?.apply {
                    for (i in 0 until tabCount) {
                        val tabAt = getTabAt(i) ?: continue
                        TabCustomizer.updateTabStyle(
                            false,
                            tabAt,
                            pagerAdapter ?: return,
                            requireContext()
                        )
                    }
                    TabCustomizer.updateTabStyle(
                        true,
                        tab,
                        pagerAdapter ?: return,
                        requireContext()
                    )
                    invalidate()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                TabCustomizer.updateTabStyle(false, tab, pagerAdapter ?: return, requireContext())
            }

            // Tapping the current tab again scrolls to the top and refreshes every child page, not
            // only the visible one.
            override fun onTabReselected(tab: TabLayout.Tab) {
                tabFragments.forEach { it.scrollToTopAndRefreshPage() }
            }
        })
    }

    private fun initData() {
        SportsLotteryPresenter(context, this).requestTabs()
    }

    private fun initViewPager() {
        contentPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // The team page hides the follow group and follow button. Other pages show the follow
            // group and search button again only when followHidden is false.
            override fun onPageSelected(position: Int) {
                if (tabFragments[position].tabId == "teamId") {
                    updateTitleBarButtons(View.GONE)
                } else {
                    if (!followHidden)
                        updateTitleBarButtons(View.VISIBLE)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Added last, so the team tab is the final page. This also attaches the page-change listener
     * to contentPager.
     */
    private fun addTeamTab() {
        val teamFragment = SportTeamFragment()
        teamFragment.title = getString(R.string.tab_team)
        teamFragment.tabId = "teamId"
        tabFragments.add(teamFragment)
        initViewPager()
    }

    /**
     * 设置标题栏按钮的可见性。
     * 显示时展示关注组（followGroup）和搜索按钮（searchButton），隐藏时隐藏关注组和关注按钮（followButton）。
     *
     * @param visibility 可见性标志，View.VISIBLE或View.GONE。
     */
    private fun updateTitleBarButtons(visibility: Int) {
        // The two branches touch different views. Showing sets followGroup and searchButton;
        // hiding sets followGroup and followButton, so searchButton keeps its state when hiding.
        if (visibility == View.VISIBLE) {
            followGroup?.visibility = View.VISIBLE
            searchButton?.visibility = View.VISIBLE
        } else {
            followGroup?.visibility = View.GONE
            followButton?.visibility = View.GONE
        }
    }

    /**
     * 绑定标题栏按钮的点击事件。
     * 点击搜索按钮跳转到搜索页（/app/search），点击关注按钮跳转到我的关注（/personal/myFollow）。
     * 根据AppUtils.isAppChecked()初始化关注组和按钮的初始可见性。
     */
    private fun bindTitleBarActions() {
        searchButton?.setOnClickListener { Router.build("/app/search").navigation() }
        followGroup?.visibility = View.VISIBLE
        followButton?.setOnClickListener {
            val params = hashMapOf<String, String>()
            params["tabId"] = "follow_expert_sport"
            Router.navigate("/personal/myFollow", params)
        }
        // Read here, before initData runs in onCreateView, so showTabs sees this value when it
        // decides which tabs to build.
        followHidden = AppUtils.isAppChecked()
        if (followHidden) {
            updateTitleBarButtons(View.GONE)
        } else
            updateTitleBarButtons(View.VISIBLE)
    }

    /**
     * 初始化视图组件。
     * 绑定标题栏容器、Tab布局、关注按钮、搜索按钮、关注组和内容ViewPager。
     * 调用bindTitleBarActions绑定按钮事件，并设置Tab监听器setupTabListener。
     */
    fun initView() {
        // Nothing is bound if the layout has not been inflated yet.
        val vItem = rootView ?: return
        titleBar = vItem.findViewById(R.id.cl_title_bar_container)
        titleBar?.addStatusBarTopMargin(0f)
        tabLayout = vItem.findViewById(R.id.tab_title_bar_titles)
        followButton = vItem.findViewById(R.id.tv_title_bar_follow)
        searchButton = vItem.findViewById(R.id.tv_title_bar_search)
        followGroup = vItem.findViewById(R.id.group_title_bar_follow)
        contentPager = vItem.findViewById(R.id.sports_lottery_content)
        bindTitleBarActions()
        setupTabListener()
        val llTips = vItem.findViewById<LinearLayout>(R.id.llTips)
        vItem.findViewById<ImageView>(R.id.ivClose).setOnClickListener { llTips.visibility = View.GONE }
    }

    /**
     * 创建Fragment的视图。
     * 如果rootView未初始化，则加载布局fragment_sports_lottery，并调用initView初始化视图和initData加载数据。
     * 返回根视图。
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is kept when the view is recreated, so inflation, view binding, the tab request
        // and EventBus registration happen once per fragment instance. This is why unregistering
        // is in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sports_lottery, container, false)
            initView()
            initData()
            // A pending sticky tab event is delivered on registration. It switches the page if
            // tabs are already built; otherwise only its type is stored.
            EventBusHelper.register(this)
        }
        return rootView
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logger.log("sjp", SportsLotteryFragment::class.java.toString() + "onHidenChange")
        super.onHiddenChanged(hidden)
        // Each child receives both the parent-hidden call and its own onHiddenChanged with the
        // same flag.
        if (tabFragments.isNotEmpty()) {
            tabFragments.forEach {
                it.onParentHiddenChanged(hidden)
                it.onHiddenChanged(hidden)
            }
        }
    }


    override fun showTabs(tabs: List<SportLotteryTabEntity>) {
        // The list and the tab strip are emptied first, so a repeated tab response replaces the
        // pages instead of adding to them.
        tabFragments.clear()
        tabLayout?.removeAllTabs()
        if (!followHidden) { // 关注入口隐藏时只保留球队Tab
            tabs.forEach {
                // Only entries whose ifShow() is true become pages. Each uses getType() as its
                // tabId, which setCurrentTab matches against the event type.
                if (it.ifShow()) {
                    val fragment = ExpertHomeFragment.newInstance(it.getType())
                    fragment.tabId = it.getType()
                    fragment.title = it.getTitle()
                    tabFragments.add(fragment)
                }
            }
        }
        addTeamTab() //添加固定的球队信息Tab
        if (tabFragments.isNotEmpty()) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
            // other pages stop at started.
            pagerAdapter =
                BaseFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabFragments)
            contentPager!!.adapter = pagerAdapter
            tabLayout!!.setupWithViewPager(contentPager)
            // A stored target is applied only on the first build. For example, with two shown tabs
            // followed by the team tab and currentTabType "teamId", the loop stops at index 2. If
            // no tabId matches, the pager stays on the page setupWithViewPager left it on.
            if (!tabsReady && !currentTabType.isNullOrBlank()) {
                val count = tabFragments.size
                for (i in 0 until count) {
                    if (TextUtils.equals(currentTabType,tabFragments.get(i).tabId))
                    {
                        contentPager?.currentItem = i
                        break
                    }
                }
            }
            tabsReady = true
        }
        TabCustomizer.initCustomTabs(
            tabLayout ?: return, pagerAdapter ?: return,
            requireContext()
        )
        // With no requested type, the first page is shown. This line is skipped when the return
        // for a null tabLayout or pagerAdapter is taken above.
        if (currentTabType.isNullOrBlank()) contentPager?.currentItem = 0
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun setCurrentTab(event: SportsLotteryTabEventMessage?) {
        if (event != null) {
            // A null type falls back to "expert", so the event still selects a tab with that tabId
            // if one exists.
            currentTabType = event.type ?: "expert" // 默认展示专家页面
            Logger.log("收到一级Tab定位"," "+tabsReady+event.type)
            if (tabsReady) {
                val count = tabFragments.size
                for (i in 0 until count) {
                    if (TextUtils.equals(currentTabType,tabFragments.get(i).tabId))
                    {
                        contentPager?.currentItem = i
                        break
                    }
                }
            }
            // Removing the sticky event keeps it from being delivered again on a later
            // registration.
            EventBusHelper.getInstance().removeStickyEvent(event)
        }
    }

    override fun refreshTabStyles() {
        tabLayout?.let {
            TabCustomizer.initCustomTabs(
                it, pagerAdapter ?: return,
                requireContext()
            )
        }
    }

    override fun userVisibleHintChanged() {
        super.userVisibleHintChanged()
        if (tabFragments.isNotEmpty()) {
            tabFragments.forEach {
                // Each child gets this fragment's current visibility as its parent hint.
                it.setParentUserVisibleHint(checkIfUserVisible())
            }
        }
    }
}
