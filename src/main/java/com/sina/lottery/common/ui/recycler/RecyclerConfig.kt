package com.sina.lottery.common.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * How a list page (BaseRecyclerFragmentV3) loads and shows one server list: its adapter, the
 * address of the list and the item class, the request codes of the first load, refresh and load
 * more, and which of pull-to-refresh, paging, empty and error views it uses.
 */
class RecyclerConfig<T>(val adapter: BaseQuickAdapter<T, *>, var url: String, val clazz: Class<T>) {
    var firstLoadCode = 1
    var refreshCode = 2
    var loadMoreCode = 3
    var preloadCount = 0
    var errorCode = 4
    var emptyCode = 5
    var loadingCode = 6
    var startPage = 1
    var canRefresh = true
    var canLoadMore = true
    var paging = true
    var autoLoad = true
    var autoRefresh = false
    var emptyViewShown = true
    var errorViewShown = true
    var loadingShown = true
    var noMoreShown = true
    var emptyImageShown = true
    var emptyText: String? = null
    var emptyImage = 0
    var itemDecoration: RecyclerView.ItemDecoration? = null
    var backgroundColor = 0
    var singleChoice = false
    var loadMoreByDefault = false
    var itemClickable = true
    var titleBarShown = false
    var backShown = false
    var pageTitle: String? = null
    var loginNeeded = false

    fun setFirstLoadCode(code: Int) = apply { firstLoadCode = code }
    fun setRequestCode(code: Int) = apply { firstLoadCode = code }
    fun setListId(code: Int) = apply { firstLoadCode = code }
    fun setRefreshCode(code: Int) = apply { refreshCode = code }
    fun setLoadMoreCode(code: Int, preload: Int) = apply { loadMoreCode = code; preloadCount = preload }
    fun setRequestCode(code: Int, preload: Int) = setLoadMoreCode(code, preload)
    fun setNoMoreCode(code: Int, preload: Int) = setLoadMoreCode(code, preload)
    fun setErrorCode(code: Int) = apply { errorCode = code }
    fun setEmptyCode(code: Int) = apply { emptyCode = code }
    fun setLoadingCode(code: Int) = apply { loadingCode = code }
    fun setStartPage(page: Int) = apply { startPage = page }

    fun setRefreshEnabled(enabled: Boolean) = apply { canRefresh = enabled }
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
