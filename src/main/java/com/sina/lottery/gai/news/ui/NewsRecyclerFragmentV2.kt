/*
 * Shows a paged news list for one channel id, optionally with a horizontal row of sub-tags that
 * switch the list to a child channel's lid. Loading starts lazily once the activity is created and
 * the page is visible, then runs through reloadDelayed, requestData and buildUrl. Replies reach
 * success or mistake, which branch on the REQUEST_* codes. Those handlers fill the shared newsList
 * that the adapter displays, advance page, and pick the content, empty or error view. lockRefresh
 * and canHang together decide whether pull-to-refresh, list scrolling and the tag row are
 * available, and loadGeneration lets a tag switch discard load-more replies still in flight.
 */
package com.sina.lottery.gai.news.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.pull2refresh.PullToRefreshView
import com.sina.lottery.base.view.DotLoadingView
import com.sina.lottery.base.viewinject.ViewInjectUtils
import com.sina.lottery.base.viewinject.annotation.ViewInject
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.common.widget.CustomLinearLayoutManager
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.gai.dao.Dao
import com.sina.lottery.gai.news.adapter.NewsRecyclerAdapter
import com.sina.lottery.gai.news.adapter.NewsSubTagRecyclerAdapter
import com.sina.lottery.gai.news.entity.NewsEntity
import com.sina.lottery.gai.news.entity.NewsMenuChildEntity
import com.sina.lottery.sports.R

/**
 * 新闻列表Fragment（改版）
 */
class NewsRecyclerFragmentV2 : BaseFragment(), View.OnClickListener, PullToRefreshView.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        private const val KEY_LID = "key_lid"
        private const val KEY_CAN_HANG = "key_can_hang"
        private const val KEY_ONLY_SIZE = "KEY_ONLY_SIZE"
        // 只展示 onlySize 条数据开关
        private const val KEY_USE_ONLY_SIZE = "KEY_USE_ONLY_SIZE"
        /**
         * Request codes passed to requestData; success and mistake branch on the same values.
         * REQUEST_INIT is sent only by retry after the error view is tapped, while first loads,
         * tag switches and pulls all use REQUEST_REFRESH.
         */
        private const val REQUEST_INIT = 1
        private const val REQUEST_REFRESH = 2
        private const val REQUEST_LOAD_MORE = 3

        @JvmStatic
        fun newInstance(lid: String?, title: String?, menuChildren: List<NewsMenuChildEntity>?, canHang: Boolean, onlySize: Int, useOnlySize: Boolean): NewsRecyclerFragmentV2 {
            val bundle = Bundle()
            bundle.putString(KEY_LID, lid)
            bundle.putBoolean(KEY_CAN_HANG, canHang)
            bundle.putInt(KEY_ONLY_SIZE, onlySize)
            bundle.putBoolean(KEY_USE_ONLY_SIZE, useOnlySize)
            val fragment = NewsRecyclerFragmentV2()
            fragment.arguments = bundle
            fragment.title = title
            if (menuChildren != null) {
                fragment.setMenuChildren(menuChildren)
            }
            return fragment
        }
    }

    @ViewInject(R.id.news_v2_tag_recycler)
    private lateinit var tagRecycler: RecyclerView

    @ViewInject(R.id.news_v2_refresh_view)
    private lateinit var refreshView: PullToRefreshView

    @ViewInject(R.id.news_v2_recycler_view)
    private lateinit var recyclerView: RecyclerView

    @ViewInject(R.id.fl_network_error)
    private lateinit var networkErrorLayout: FrameLayout

    @ViewInject(R.id.empty_root_view)
    private lateinit var emptyLayout: FrameLayout

    @ViewInject(R.id.news_v2_progress)
    private lateinit var progressView: DotLoadingView

    private var lid: String? = null

    /**
     * Set in onActivityCreated. lazyLoad waits for this flag and for userVisibleHint, so whichever
     * of the two callbacks comes second starts the first load.
     */
    private var activityCreated = false

    private lateinit var adapter: NewsRecyclerAdapter
    private lateinit var layoutManager: CustomLinearLayoutManager

    /**
     * Backing list handed to NewsRecyclerAdapter. success changes it in place and then notifies
     * the adapter, so it must not be swapped for a new list.
     */
    private val newsList = mutableListOf<NewsEntity>()

    /**
     * Page number put into the request URL. It is reset to 1 before a first-page request and
     * incremented after each reply that brought at least one item. For example, after the first
     * page and one load-more, the next load-more asks for page 3.
     */
    private var page = 1

    // 锁定刷新标识（锁定时不允许下拉刷新）
    private var lockRefresh = true

    // 只展示的条数
    private var onlySize = 0

    // 是否可以挂起
    private var canHang: Boolean = true

    private var menuChildren: List<NewsMenuChildEntity>? = null

    private var subTagAdapter: NewsSubTagRecyclerAdapter? = null

    /**
     * Once a sub-tag has been tapped this stays true, so buildUrl uses the selected child's lid
     * instead of lid for every later request.
     */
    private var tagSelected = false

    private var selectedTagIndex = 0

    // Bumped on each tag switch; a load-more reply from an earlier value is dropped.
    private var loadGeneration = 0

    /**
     * Copy of loadGeneration taken when a load-more starts; a load-more reply is handled only
     * while the two still match. Example: a load-more begins at generation 2, a tag tap makes it
     * 3, and the reply is then ignored.
     */
    private var loadMoreGeneration = 0

    private var context: Context? = null

    private var useOnlySize: Boolean = false

    // 是否需要加载数据
    private var needsLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_news_recycler_v2, container, false)
        ViewInjectUtils.inject(this, view)

        initViews()

        return view
    }

    private fun initViews() {
        networkErrorLayout.setOnClickListener(this)
        refreshView.setOnRefreshListener(this)
        // Pull-to-refresh works only when canHang is true and refresh is unlocked. With the
        // defaults canHang = true and lockRefresh = true, it starts disabled.
        refreshView.isEnabled = canHang && !lockRefresh

        adapter = NewsRecyclerAdapter(newsList)
        layoutManager = CustomLinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            // Scrolling follows the opposite rule: it is blocked only when canHang and lockRefresh
            // are both true, so a fragment with canHang false always scrolls.
            setScrollEnabled(!canHang || !lockRefresh)
        }
        recyclerView.layoutManager = layoutManager

        refreshView.isNestedScrollingEnabled = true
        recyclerView.isNestedScrollingEnabled = true

        recyclerView.adapter = adapter
        adapter.setChannelName(title)

        menuChildren?.let {
            if (it.size > 0) {
                // The tag row is hidden while refresh is locked; the show methods apply the same
                // rule again later.
                tagRecycler.visibility = if (!lockRefresh) View.VISIBLE else View.GONE
                subTagAdapter = NewsSubTagRecyclerAdapter(it).apply {
                    setEnableLoadMore(false)
                }
                tagRecycler.layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                tagRecycler.adapter = subTagAdapter
                subTagAdapter?.setOnItemClickListener { adapter, view, position ->
                    // 点击子标签
                    if (it.size <= position || it[position] == null || refreshView.refreshing) {
                        return@setOnItemClickListener
                    }
                    // 给个标记
                    tagSelected = true
                    // Invalidates any load-more reply that belongs to the previous tag; see
                    // loadMoreGeneration.
                    loadGeneration++
                    // 保存当前选中标签
                    selectedTagIndex = position
                    // 记录点击
                    context?.let {
                        EventTracker.trackEvent(it, "homepage_newslabel_click", "title", if (TextUtils.isEmpty(menuChildren?.get(position)?.title))
                            "" else menuChildren?.get(position)?.title)
                    }

                    // 更新数据
                    it.forEach {
                        it.isSelected = false
                    }
                    it[position].isSelected = true
                    subTagAdapter?.notifyDataSetChanged()

                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.smoothScrollToPosition(0)
                    }

                    // reloadDelayed resets page to 1 through loadFirstPage, and buildUrl then
                    // picks the new tag's lid because tagSelected is set.
                    reloadDelayed()
                }
            } else {
                tagRecycler.visibility = View.GONE
            }
        } ?: run {
            tagRecycler.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 读取参数
        arguments?.let {
            lid = it.getString(KEY_LID)
            onlySize = it.getInt(KEY_ONLY_SIZE)
            useOnlySize = it.getBoolean(KEY_USE_ONLY_SIZE, false)
            canHang = it.getBoolean(KEY_CAN_HANG, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true

        // Paired with setUserVisibleHint: both call lazyLoad, which only acts when both conditions
        // hold.
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (userVisibleHint) {
            lazyLoad()
        }
    }

    // 结束加载更多
    private fun finishLoadMore(hasMore: Boolean) {
        // 可下拉刷新
        refreshView.isEnabled = canHang && !lockRefresh

        // loadMoreComplete ends the current footer state first. hasMore then decides whether the
        // adapter keeps calling onLoadMoreRequested for further pages.
        adapter.loadMoreComplete()
        if (!hasMore) {
            adapter.setEnableLoadMore(false)
        } else {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(this, recyclerView)
        }
    }

    // 显示加载更多失败，需重新加载
    private fun showLoadMoreFailed() {
        // 可下拉刷新
        refreshView.isEnabled = canHang && !lockRefresh

        // A transport error leaves load-more enabled, because setEnableLoadMore(false) is not
        // called here, unlike a bad status handled in success.
        adapter.loadMoreFail()
    }

    // 加载更多前的准备
    private fun onLoadingMore() {
        // 加载更多，下拉刷新不可用
        refreshView.isEnabled = false
    }

    // 设置是否允许加载更多
    private fun setLoadMoreEnabled(enabled: Boolean) {
        // The listener is attached again each time loading is enabled, as finishLoadMore and
        // finishRefresh also do.
        if (enabled) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(this, recyclerView)
        } else {
            adapter.setEnableLoadMore(false)
        }
    }

    // 结束刷新
    private fun finishRefresh(hasMore: Boolean) {
        // Stops the pull spinner started by showRefreshing and restores pull-to-refresh under the
        // same canHang and lockRefresh rule as initViews.
        refreshView.refreshing = false
        refreshView.isEnabled = canHang && !lockRefresh
        // 刷新
        if (adapter != null) {
            if (hasMore) {
                adapter.setEnableLoadMore(true)
                adapter.setOnLoadMoreListener(this, recyclerView)
            } else {
                adapter.setEnableLoadMore(false)
            }
        }
    }

    // 显示空页面
    private fun showEmpty() {
        // Clears the old items, so the previous channel's news is gone when the list becomes
        // visible again.
        newsList.clear()
        adapter.notifyDataSetChanged()

        progressView.visibility = View.GONE
        refreshView.visibility = View.GONE
        networkErrorLayout.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        // The tag row stays visible on the empty and error screens when there are sub-tags and
        // refresh is unlocked, so the user can still switch to another tag.
        tagRecycler.visibility = if (menuChildren?.size ?: 0 > 0 && !lockRefresh) View.VISIBLE else View.GONE
        layoutManager.setScrollEnabled(!canHang || !lockRefresh)
    }

    // 显示页面错误
    private fun showError() {
        newsList.clear()
        adapter.notifyDataSetChanged()

        progressView.visibility = View.GONE
        refreshView.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        networkErrorLayout.visibility = View.VISIBLE
        tagRecycler.visibility = if (menuChildren?.size ?: 0 > 0 && !lockRefresh) View.VISIBLE else View.GONE
        layoutManager.setScrollEnabled(!canHang || !lockRefresh)
    }

    // 显示加载，进行网络请求
    private fun showLoading() {
        // Unlike the other show methods, this one leaves the tag row and scrolling as they are.
        refreshView.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        networkErrorLayout.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        progressView.startLoading()
    }

    // 显示正常内容
    private fun showContent() {
        progressView.visibility = View.GONE
        networkErrorLayout.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        refreshView.visibility = View.VISIBLE
        tagRecycler.visibility = if (menuChildren?.size ?: 0 > 0 && !lockRefresh) View.VISIBLE else View.GONE
        layoutManager.setScrollEnabled(!canHang || !lockRefresh)
    }

    private fun setMenuChildren(menuChildren: List<NewsMenuChildEntity>?) {
        this.menuChildren = menuChildren
    }

    /**
     * 需要刷新的时候调用
     */
    private fun showRefreshing() {
        // Sets refreshing only if it is off, so a pull already in progress is left as is. The flag
        // stays true until finishRefresh, and it is what blocks tag taps meanwhile.
        if (!refreshView.refreshing) {
            refreshView.refreshing = true
        }
        showContent()

        // Load-more is switched off so it cannot fire while the first page is being fetched.
        adapter?.setEnableLoadMore(false)
    }

    /**
     * 准备加载的时候调用
     */
    private fun prepareLoading() {
        showLoading()

        adapter?.setEnableLoadMore(false)
    }

    /**
     * Full-screen loading path used from the error view. Its reply is handled as REQUEST_INIT,
     * which never touches the refresh spinner.
     */
    private fun retry() {
        prepareLoading()
        page = 1
        requestData(REQUEST_INIT)
    }

    fun requestData(flag: Int) {
        // Without a context stored by onAttach, no request is sent and the view stays in whatever
        // loading state it was put in.
        context ?: return
        newTaskBuilder
                .url(buildUrl())
                .requestCode(flag)
                .method(HttpMethod.GET)
                .build()
                .execute()
    }

    /**
     * With tagSelected and a valid index, the child's lid is used, and an empty child lid yields
     * an empty URL rather than falling back to lid. An index outside menuChildren falls through to
     * the fragment's own lid. Example: tag 1 chosen with lid "b" on page 2 formats
     * URL_GET_NEWS_LIST with "b" and 2.
     */
    private fun buildUrl(): String {
        // 需要考虑 切换标签的逻辑
        if (tagSelected) {
            menuChildren?.let {
                if (selectedTagIndex < it.size && it[selectedTagIndex] != null) {
                    if (!TextUtils.isEmpty(it[selectedTagIndex].lid) && context != null) {
                        return String.format(ApiUrls.URL_GET_NEWS_LIST, it[selectedTagIndex].lid, page)
                    }
                    return ""
                }
            }
        }
        if (!TextUtils.isEmpty(lid) && context != null) {
            return String.format(ApiUrls.URL_GET_NEWS_LIST, lid!!, page)
        }
        return ""
    }

    override fun success(flag: Int, result: String) {
        super.success(flag, result)
        // Status and items are parsed once up front, and a null from either is treated as a failed
        // reply in every branch.
        val s = ParseObj.getStatus(result)
        val newsList = Dao.getNewsList(result)
        when (flag) {
            REQUEST_INIT -> {
                if (s == null || newsList == null) {
                    setLoadMoreEnabled(false)
                    showError()
                    return
                }
                if (s.code == 0) {
                    if (newsList.size > 0) {
                        // A page of at least 10 items is taken to mean more may follow; a page of
                        // 9 or fewer ends paging.
                        var hasMore = newsList.size >= 10
                        if (adapter != null) {
                            this.newsList.clear()
                            // When useOnlySize is set and onlySize is at most 10, only the first
                            // onlySize items are kept and paging stops. Example: onlySize 5 with
                            // 12 items returned shows 5 and no load-more, while onlySize 15 skips
                            // the cap and shows all 12.
                            if (useOnlySize && onlySize <= 10) {
                                this.newsList.addAll(newsList.subList(0, minOf(onlySize, newsList.size)))
                                hasMore = false
                            } else {
                                this.newsList.addAll(newsList)
                            }
                            adapter.notifyDataSetChanged()

                            // page advances only after items were stored, so the next load-more
                            // asks for the following page.
                            page++
                        }
                        setLoadMoreEnabled(hasMore)

                        showContent()
                    } else {
                        setLoadMoreEnabled(false)

                        showEmpty()
                    }
                } else {
                    setLoadMoreEnabled(false)
                    showError()
                }
            }
            // Same as REQUEST_INIT, except that finishRefresh also stops the pull spinner and sets
            // load-more from hasMore.
            REQUEST_REFRESH -> {
                if (s == null || newsList == null) {
                    finishRefresh(false)
                    showError()
                    return
                }
                if (s.code == 0) {
                    if (newsList.size > 0) {
                        var hasMore = newsList.size >= 10
                        if (adapter != null) {
                            this.newsList.clear()
                            if (useOnlySize && onlySize <= 10) {
                                this.newsList.addAll(newsList.subList(0, minOf(onlySize, newsList.size)))
                                hasMore = false
                            } else {
                                this.newsList.addAll(newsList)
                            }
                            adapter.notifyDataSetChanged()

                            page++
                        }
                        finishRefresh(hasMore)

                        showContent()
                    } else {
                        finishRefresh(false)

                        showEmpty()
                    }
                } else {
                    finishRefresh(false)
                    showError()
                }
            }
            REQUEST_LOAD_MORE -> {
                // Drops the reply if a tag was tapped after this load-more began, so items from
                // the old tag are not appended to the new list.
                if (loadMoreGeneration != loadGeneration) {
                    return
                }
                // A bad status or unparsable reply ends paging here. A transport error in mistake
                // instead leaves a failed footer that can be retried.
                if (s == null || newsList == null || s.code != 0) {
                    finishLoadMore(false)
                    return
                }
                if (newsList.size > 0) {
                    val hasMore = newsList.size >= 10

                    if (adapter != null) {
                        // Appends rather than replaces, and is not limited by onlySize.
                        this.newsList.addAll(newsList)
                        adapter.notifyDataSetChanged()

                        page++
                    }
                    finishLoadMore(hasMore)

                    showContent()
                } else {
                    finishLoadMore(false)
                }
            }
        }
    }

    override fun mistake(flag: Int, err: RequestError, msg: String) {
        super.mistake(flag, err, msg)
        when (flag) {
            REQUEST_INIT -> {
                setLoadMoreEnabled(false)
                showError()
            }
            REQUEST_REFRESH -> {
                finishRefresh(false)
                showError()
            }
            REQUEST_LOAD_MORE -> {
                // Same generation check as in success.
                if (loadMoreGeneration != loadGeneration) {
                    return
                }
                showLoadMoreFailed()
            }
        }
    }

    override fun onRefresh() {
        refreshFirstPage()
    }

    override fun onLoadMoreRequested() {
        requestLoadMore()
    }

    private fun lazyLoad() {
        if (activityCreated && userVisibleHint) {
            // needsLoad lets the lazy first load run only once; later visibility changes do not
            // reload.
            if (needsLoad) {
                // 阻止冗余加载
                needsLoad = false
                reloadDelayed()
            }
        }
    }

    private fun requestLoadMore() {
        loadMoreGeneration = loadGeneration
        onLoadingMore()
        requestData(REQUEST_LOAD_MORE)
    }

    private fun refreshFirstPage() {
        showRefreshing()
        page = 1
        requestData(REQUEST_REFRESH)
    }

    /**
     * showRefreshing runs at once, so the refreshing flag blocks tag taps during the 500 ms wait
     * and the request that follows.
     */
    private fun reloadDelayed() {
        refreshView?.let {
            showRefreshing()
            // 延迟加载
            it.postDelayed({ loadFirstPage() }, 500)
        }
    }

    /**
     * Only stores the flag. initViews and the show and finish methods read it, so a change takes
     * effect at the next of those calls.
     */
    fun setLockRefresh(lockRefresh: Boolean) {
        this.lockRefresh = lockRefresh
    }

    /**
     * Same request as refreshFirstPage but without showRefreshing, which reloadDelayed has already
     * called.
     */
    private fun loadFirstPage() {
        page = 1
        requestData(REQUEST_REFRESH)
    }

    /**
     * The error layout is the only view that initViews registers with this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // 网络错误点击页面
            R.id.fl_network_error -> retry()
        }
    }
}
