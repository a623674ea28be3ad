/*
 * Drives the expert home screen. It finds its views in the root layout, builds header sections in
 * the order the server lists, and turns a sale type into pager pages with a matching tab strip.
 * The app bar's collapse state is kept in offsetState. That state allows pull-to-refresh only when
 * the bar is expanded, and it is passed to each page when the page is selected. The view fields
 * stay null until initView looks them up, so initView has to run first.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.sina.lottery.base.listener.AppBarStateListener
import com.sina.lottery.base.pull2refresh.PullToRefreshView
import com.sina.lottery.base.view.DotLoadingView
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.entity.TitleAndSelectedFlag
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.common.ui.FocusMatchView
import com.sina.lottery.common.ui.TabTitleAndListView
import com.sina.lottery.common.widget.CustomViewPager
import com.sina.lottery.gai.expert.entity.ExpertHeaderEntity
import com.sina.lottery.gai.expert.entity.ExpertSaleType
import com.sina.lottery.gai.expert.entity.SubTab
import com.sina.lottery.gai.expert.ui.ExpertHomeDocListFragment
import com.sina.lottery.sports.R

class ExpertHomeViewImpl(
    private val rootView: View,
    private val context: Context,
    private val fragmentManager: FragmentManager?,
    private val refreshListener: PullToRefreshView.OnRefreshListener,
    private val type: String
) : ExpertHomeView, LifecycleObserver {
    private var viewPager: CustomViewPager? = null
    private var headerContainer: LinearLayout? = null
    private var progressView: DotLoadingView? = null
    private var errorContainer: FrameLayout? = null
    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    private var refreshView: PullToRefreshView? = null
    private var appBarLayout: AppBarLayout? = null
    private var presenter: ExpertHomePresenter? = null
    private var tabTitleList: TabTitleAndListView? = null
    /**
     * Pager pages, rebuilt for each sale type; the adapter in showSaleType overwrites each entry
     * with the instance it actually attaches.
     */
    private val fragments = mutableListOf<BaseFragment>()
    private val navHandler = ExpertNavHandler(context)
    private val focusHandler = ExpertFocusHandler(context)
    private val recommendHandler = ExpertRecommendHandler(context, fragmentManager, type)
    /**
     * Starts as EXPANDED, so a page selected before any offset callback is told the bar is
     * expanded.
     */
    private var offsetState: AppBarStateListener.State? = AppBarStateListener.State.EXPANDED

    /**
     * With no sub-tabs the sale type itself gets a single page; otherwise each sub-tab gets one
     * page, in order. For example, three sub-tabs give three pages.
     */
    private fun loadFragments(saleType: ExpertSaleType) {
        fragments.clear()
        val subTab: List<SubTab>? = saleType.subTab
        if (subTab.isNullOrEmpty()) {
            val fragment = ExpertHomeDocListFragment.newInstance(saleType.type)
            fragment?.setTitle(saleType.title)
            fragments.add(fragment as ExpertHomeDocListFragment)
        } else {
            subTab.forEach { ex ->
                val fragment = ExpertHomeDocListFragment.newInstance(ex.type)
                fragment?.setTitle(ex.title)
                fragments.add(fragment as ExpertHomeDocListFragment)
            }
        }
        // The limit equals the page count, so with three pages all three stay alive offscreen and
        // switching tabs does not recreate them.
        viewPager?.offscreenPageLimit = fragments.size
    }

    override fun setFocusBannerPlaying(isPlay: Boolean) {
        focusHandler.setBannerPlaying(isPlay)
    }

    fun getFragments(): MutableList<BaseFragment> {
        return fragments
    }

    fun getErrorContainer(): FrameLayout? {
        return errorContainer
    }

    fun getOffsetState(): AppBarStateListener.State? {
        return offsetState
    }

    fun setOffsetState(offsetState: AppBarStateListener.State?) {
        this.offsetState = offsetState
    }

    fun setPresenter(presenter: ExpertHomePresenter?) {
        this.presenter = presenter
    }

    override fun onPageIndexChanged(index: Int) {

    }

    override fun showSaleType(saleType: ExpertSaleType) {
        val subTab = saleType.subTab
        loadFragments(saleType)
        // Whatever instance super.instantiateItem returns is written back into the list, so
        // onPageSelected notifies the fragment that is actually shown.
        pagerAdapter = object : BaseFragmentPagerAdapter(fragmentManager, fragments) {
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                super.instantiateItem(container, position).also { this@ExpertHomeViewImpl.fragments[position] = it as BaseFragment }
        }
        viewPager?.adapter = pagerAdapter
        val titleList = mutableListOf<TitleAndSelectedFlag>()
        // Without sub-tabs the title list stays empty and only the single page is shown.
        if (!subTab.isNullOrEmpty()) {
            subTab.forEach { ex ->
                titleList.add(TitleAndSelectedFlag(ex.title, false))
            }
            // Selects the first tab, matching the rebuilt pager which starts at page 0. Titles
            // exist only when there are sub-tabs.
            titleList[0].selected = true
        }
        // The heading depends only on the screen type: "zc" gets one string, and every other type
        // gets the other.
        val title =
            if (type == "zc") "\u65b9\u6848\u7cbe\u9009" else "\u5373\u5c06\u5f00\u6218"
        tabTitleList?.setData(title, titleList, { adapter, view, position ->
            onTabSelected(adapter, view, position)
        })
    }

    /**
     * Tab taps are the only way to change pages, because swiping is turned off in initView.
     */
    private fun onTabSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewPager?.let {
            it.currentItem = position
        }
    }

    override fun addHeader(view: View) {
        headerContainer?.addView(view)
    }

    override fun initView() {
        headerContainer = rootView.findViewById<LinearLayout>(R.id.expert_home_header)
        viewPager = rootView.findViewById<CustomViewPager>(R.id.doc_list_container)
        tabTitleList = rootView.findViewById<TabTitleAndListView>(R.id.tabTitleAndList)
        progressView = rootView.findViewById<DotLoadingView>(R.id.progress)
        errorContainer = rootView.findViewById<FrameLayout>(R.id.fl_network_error)
        refreshView = rootView.findViewById<PullToRefreshView>(R.id.expert_fragment_container)
        refreshView?.setOnRefreshListener(refreshListener)
        appBarLayout = rootView.findViewById<AppBarLayout>(R.id.appbar_expert)
        // Pull-to-refresh is enabled only while the bar is fully expanded. The latest state is
        // saved so that pages selected later get it.
        appBarLayout?.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                refreshView?.let {
                    it.isEnabled = state == State.EXPANDED
                }
                offsetState = state
            }
        })
        // Paging by swipe is disabled; pages change only through onTabSelected.
        viewPager?.setPagingEnabled(false)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Skips positions outside the current list, which can happen after the list is
                // cleared and rebuilt with fewer pages.
                if (position < fragments.size) {
                    val fragment = fragments[position]
                    if (fragment is ExpertHomeDocListFragment) {
                        fragment.onAppBarStateChanged(offsetState)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Ends any refresh that is still running, then installs a drag callback that always lets the
     * app bar be dragged.
     */
    override fun resetHeaderState() {
        refreshView?.let {
            if (it.refreshing) {
                it.refreshing = false
            }
        }
        val behavior = (appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        // 初始化回调
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    /**
     * showError, hideProgress and showProgress each leave exactly one of progress, content or
     * error visible; msg is not used.
     */
    override fun showError(msg: String?) {
        progressView?.visibility = View.GONE
        refreshView?.visibility = View.INVISIBLE
        errorContainer?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressView?.visibility = View.GONE
        refreshView?.visibility = View.VISIBLE
        errorContainer?.visibility = View.GONE
    }

    override fun showProgress(msg: String?) {
        progressView?.visibility = View.VISIBLE
        progressView?.startLoading()
        refreshView?.visibility = View.INVISIBLE
        errorContainer?.visibility = View.GONE
    }

    /**
     * Old sections are removed first so that a reload does not duplicate them. Sections follow
     * header.order, and keys that are not recognised or builders that return null are skipped. For
     * example, an order of [nav, focus] puts the navigation row above the banner.
     */
    override fun showHeader(header: ExpertHeaderEntity) {
        headerContainer?.removeAllViews()
        header.order?.forEach { it ->
            var headerView: View? = null
            when (it) {
                "focus" -> {
                    headerView = focusHandler.createBannerView(header.focus)
                }
                "match" -> {
                    headerView = FocusMatchView(context)
                    // The football flag is true only for the type "football".
                    headerView.setData((type == "football"), header.match)
                }
                "nav" -> {
                    headerView = navHandler.createNavView(header.nav)
                }
                "recommendExpert" -> {
                    headerView = recommendHandler.createRecommendView(header.recommendExpert)
                }
            }
            if (headerView != null) {
                addHeader(headerView)
            }
        }
        hideProgress()
    }
}
