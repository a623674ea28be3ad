/*
 * Holds the settings that a list page reads. RecyclerPresenter takes the address, the item class,
 * the request codes and the start page. RecyclerViewImpl takes the adapter and the refresh, paging
 * and state-view flags. The activity and fragment bases read the title-bar, login and auto-load
 * flags. Each setter returns this same config, so calls chain and the last write to a field wins.
 */
package com.sina.lottery.common.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * How a list page (BaseRecyclerFragmentV3) loads and shows one server list: its adapter, the
 * address of the list and the item class, the request codes of the first load, refresh and load
 * more, and which of pull-to-refresh, paging, empty and error views it uses.
 */
class RecyclerConfig<T>(val adapter: BaseQuickAdapter<T, *>, var url: String, val clazz: Class<T>) {
    // Setters are private: the builder functions below set these (Java sees one setX each).
    var firstLoadCode = 1
        private set
    /**
     * The codes tell the presenter which kind of load an answer belongs to. Any answer carrying
     * loadMoreCode is appended, so firstLoadCode and refreshCode must differ from it.
     */
    var refreshCode = 2
        private set
    var loadMoreCode = 3
        private set
    /**
     * RecyclerViewImpl raises this to at least 1 before handing it to the load-more module.
     */
    var preloadCount = 0
        private set
    /**
     * Passed to onLoadError as the error type of every failed load.
     */
    var errorCode = 4
        private set
    var emptyCode = 5
        private set
    var loadingCode = 6
        private set
    /**
     * The page that the first load and each refresh ask for; load more asks for the last loaded
     * page plus one.
     */
    var startPage = 1
        private set
    var canRefresh = true
        private set
    /**
     * Load more is only switched on when paging is also on.
     */
    var canLoadMore = true
        private set
    var paging = true
        private set
    var autoLoad = true
        private set
    /**
     * Read by the page bases: when true, every resume after the first load refreshes the list.
     */
    var autoRefresh = false
        private set
    var emptyViewShown = true
        private set
    var errorViewShown = true
        private set
    var loadingShown = true
        private set
    var noMoreShown = true
        private set
    var emptyImageShown = true
        private set
    var emptyText: String? = null
        private set
    /**
     * A drawable resource for the empty view; 0 means no icon.
     */
    var emptyImage = 0
        private set
    var itemDecoration: RecyclerView.ItemDecoration? = null
        private set
    /**
     * A color resource id, not a color; 0 keeps the list's own background.
     */
    var backgroundColor = 0
        private set
    var singleChoice = false
        private set
    var loadMoreByDefault = false
        private set
    var itemClickable = true
        private set
    var titleBarShown = false
        private set
    var backShown = false
        private set
    var pageTitle: String? = null
        private set
    /**
     * Read only by the activity base, which asks a signed-out user to log in before loading.
     */
    var loginNeeded = false
        private set

    fun setFirstLoadCode(code: Int) = apply { firstLoadCode = code }
    /**
     * setRequestCode and setListId with one argument both set the first-load code. The
     * two-argument setRequestCode instead sets the load-more code.
     */
    fun setRequestCode(code: Int) = apply { firstLoadCode = code }
    fun setListId(code: Int) = apply { firstLoadCode = code }
    fun setRefreshCode(code: Int) = apply { refreshCode = code }
    fun setLoadMoreCode(code: Int, preload: Int) = apply { loadMoreCode = code; preloadCount = preload }
    fun setRequestCode(code: Int, preload: Int) = setLoadMoreCode(code, preload)
    /**
     * Same effect as setLoadMoreCode: it sets the load-more code and the preload count.
     */
    fun setNoMoreCode(code: Int, preload: Int) = setLoadMoreCode(code, preload)
    fun setErrorCode(code: Int) = apply { errorCode = code }
    fun setEmptyCode(code: Int) = apply { emptyCode = code }
    fun setLoadingCode(code: Int) = apply { loadingCode = code }
    fun setStartPage(page: Int) = apply { startPage = page }

    fun setRefreshEnabled(enabled: Boolean) = apply { canRefresh = enabled }
    /**
     * Each "Enable" form is an alias for the matching "Enabled" setter.
     */
    fun setRefreshEnable(enabled: Boolean) = setRefreshEnabled(enabled)
    fun setLoadMoreEnabled(enabled: Boolean) = apply { canLoadMore = enabled }
    fun setLoadMoreEnable(enabled: Boolean) = setLoadMoreEnabled(enabled)
    fun setPagingEnabled(enabled: Boolean) = apply { paging = enabled }
    fun setPagingEnable(enabled: Boolean) = setPagingEnabled(enabled)
    fun setAutoLoad(auto: Boolean) = apply { autoLoad = auto }
    fun setAutoRefresh(auto: Boolean) = apply { autoRefresh = auto }
    fun setShowEmptyView(show: Boolean) = apply { emptyViewShown = show }
    fun setShowErrorView(show: Boolean) = apply { errorViewShown = show }
    fun setShowLoading(show: Boolean) = apply { loadingShown = show }
    fun setShowNoMore(show: Boolean) = apply { noMoreShown = show }
    fun setShowNoMoreView(show: Boolean) = setShowNoMore(show)
    fun setShowEmptyImage(show: Boolean) = apply { emptyImageShown = show }
    fun setEmptyText(text: String?) = apply { emptyText = text }
    fun setEmptyImage(res: Int) = apply { emptyImage = res }
    fun setEmptyIcon(res: Int) = setEmptyImage(res)
    fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) = apply { itemDecoration = decoration }
    fun setBackgroundColor(colorRes: Int) = apply { backgroundColor = colorRes }
    fun setSingleChoice(single: Boolean) = apply { singleChoice = single }
    fun setShowLoadMoreByDefault(show: Boolean) = apply { loadMoreByDefault = show }
    fun setItemClickEnable(enabled: Boolean) = apply { itemClickable = enabled }
    fun setShowTitleBar(show: Boolean) = apply { titleBarShown = show }
    fun setShowBack(show: Boolean) = apply { backShown = show }
    fun setTitle(title: String?) = apply { pageTitle = title }
    fun setNeedLogin(need: Boolean) = apply { loginNeeded = need }
}
