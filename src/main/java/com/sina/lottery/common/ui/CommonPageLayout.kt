/*
 * Looks up the parts of a shared page layout from an inflated root view and switches the page
 * between loading, network-error and content states. initView has to run first, because every
 * other method works on the fields it fills. If initView has not run, or got a null root, those
 * null-safe calls do nothing. The app bar listener it installs keeps scrollState in step with the
 * bar and turns pull-to-refresh on only while the bar is fully expanded. showLoading,
 * showNetworkError and showContent each set the loading view, error view and refresh container
 * together, so exactly one of the three is shown.
 */
package com.sina.lottery.common.ui

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.sina.lottery.base.listener.AppBarStateListener
import com.sina.lottery.base.listener.AppBarStateListener.State
import com.sina.lottery.base.pull2refresh.PullToRefreshView
import com.sina.lottery.base.utils.display.DensityUtils
import com.sina.lottery.base.view.DotLoadingView
import com.sina.lottery.common.R
import com.sina.lottery.common.widget.CustomViewPager
import com.sina.lottery.common.widget.PagerSlidingTabStrip

/**
 * 持有通用页面中的各个视图，并切换加载、网络错误和内容状态
 */

open class CommonPageLayout {
    var refreshView: PullToRefreshView? = null
        private set
    var mTabDividerBottom: View? = null
    var viewPager: CustomViewPager? = null
        private set
    var networkErrorView: FrameLayout? = null
        private set
    private var loadingView: DotLoadingView? = null
    var appBar: AppBarLayout? = null
        private set
    var headerContainer: LinearLayout? = null
        private set
    private var tabContainer: LinearLayout? = null
    var tabTitle: TextView? = null
        private set
    var tabStrip: PagerSlidingTabStrip? = null
        private set

    var tipsView: LinearLayout? = null
        private set

    var mFakeBar: View? = null

    /**
     * Starts as EXPANDED before any offset callback, then takes each state the app bar listener
     * reports, which may be null.
     */
    var scrollState: State? = State.EXPANDED

    /**
     * The clicked view is ignored; the close button always hides the whole tips bar.
     */
    private fun hideTips(view: View?) {
        tipsView?.setVisibility(View.GONE)
    }

    open fun initView(view: View?) {
        if (view == null) return
        tipsView = view.findViewById(R.id.llTips)

        // This lookup is not null-checked, so the root must contain R.id.ivClose or this line
        // throws before the other views are found.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { v -> hideTips(v) }


        refreshView = view.findViewById(R.id.refresh_common_container)
        viewPager = view.findViewById(R.id.vp_common)
        networkErrorView = view.findViewById(R.id.fl_network_error)
        loadingView = view.findViewById(R.id.loading_common)
        appBar = view.findViewById(R.id.app_bar_common)
        headerContainer = view.findViewById(R.id.ll_header_container)
        tabContainer = view.findViewById(R.id.ll_tab_common_container)
        tabTitle = view.findViewById(R.id.tv_tab_common_title)
        mFakeBar = view.findViewById(R.id.fakeBar)
        tabStrip = view.findViewById(R.id.tab_common_main)
        // Turns off swiping between pages of the view pager.
        viewPager?.setPagingEnabled(false)

        // On API 19 and above the fake bar also covers the status bar: a 63 px status bar plus 48
        // dp at 3x density (144 px) gives 207 px; below 19 it is just the 48 dp.
        val barHeight = if (Build.VERSION.SDK_INT >= 19) {
            DensityUtils.getStatusBarHeight() + DensityUtils.dpToPx(view.context, 48)
        } else {
            DensityUtils.dpToPx(view.context, 48)
        }
        val layoutParams = mFakeBar?.layoutParams
        layoutParams?.height = barHeight
        mFakeBar?.layoutParams = layoutParams
        // 只有完全展开时才允许下拉刷新
        appBar?.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                refreshView?.isEnabled = (state == State.EXPANDED)
                // Stores the latest state after the refresh toggle so other code can read whether
                // the bar is expanded.
                scrollState = state
            }
        })


    }

    /**
     * Only starts the refresh indicator and leaves the visibility of the other views alone;
     * showContent and showNetworkError are what stop it.
     */
    open fun showRefreshing() {
        refreshView?.setRefreshing(true)
    }

    fun setRefreshListener(onRefreshListener: PullToRefreshView.OnRefreshListener) {
        refreshView?.setOnRefreshListener(onRefreshListener)
    }

    open fun showContent() {
        loadingView?.setVisibility(View.GONE)
        networkErrorView?.setVisibility(View.GONE)
        refreshView?.setVisibility(View.VISIBLE)
        refreshView?.setRefreshing(false)
        // Turns pull-to-refresh back on after showLoading or showNetworkError disabled it, even
        // while the app bar is collapsed, until the listener next reports a state.
        refreshView?.isEnabled=true
    }

    open fun showNetworkError() {
        loadingView?.setVisibility(View.GONE)
        networkErrorView?.setVisibility(View.VISIBLE)
        refreshView?.setVisibility(View.INVISIBLE)
        refreshView?.setRefreshing(false)
        // Disabled so a pull cannot start while the content container is hidden.
        refreshView?.setEnabled(false)
    }

    /**
     * Unlike showNetworkError it does not call setRefreshing(false); it only hides and disables
     * the refresh container.
     */
    open fun showLoading() {
        loadingView?.setVisibility(View.VISIBLE)
        loadingView?.startLoading()
        networkErrorView?.setVisibility(View.GONE)
        refreshView?.setVisibility(View.INVISIBLE)
        refreshView?.setEnabled(false)
    }
}
