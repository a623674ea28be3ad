/*
 * Sets up the list, the pull-to-refresh wrapper and a single state text view from the config, and
 * wires their gestures to the presenter. The presenter calls back into showLoading, showList,
 * showEmptyView and showError. The loading, empty and error states share one text view, so
 * whichever call ran last decides what it says.
 */
package com.sina.lottery.common.ui.recycler

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lottery.base.pull2refresh.PullToRefreshView
import com.sina.lottery.common.R

/**
 * The views of a list page: the list inside pull-to-refresh, and the loading, empty and error
 * states, set up from its RecyclerConfig.
 */
class RecyclerViewImpl<T>(root: View, private val config: RecyclerConfig<T>, presenter: RecyclerPresenter<T>) {
    private val refreshView: PullToRefreshView = root.findViewById(R.id.recycler_refresh)
    private val recyclerView: RecyclerView = root.findViewById(R.id.recycler_list)
    private val stateView: TextView = root.findViewById(R.id.recycler_state)

    init {
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        config.itemDecoration?.let { recyclerView.addItemDecoration(it) }
        if (config.backgroundColor != 0) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(root.context, config.backgroundColor))
        }
        recyclerView.adapter = config.adapter
        refreshView.isEnabled = config.canRefresh
        refreshView.setOnRefreshListener { presenter.refresh() }
        val loadMore = config.adapter.loadMoreModule
        // A load-more listener turns load more on again at each new list, so only paged lists get one.
        if (config.canLoadMore && config.paging) loadMore.setOnLoadMoreListener { presenter.loadMore() }
        // Load more stays off for unpaged lists even when canLoadMore is set.
        loadMore.isEnableLoadMore = config.canLoadMore && config.paging
        // With preloadCount 0, this still triggers load more when one item from the end.
        loadMore.preLoadNumber = maxOf(1, config.preloadCount)
        // A tap on the loading, empty or error text restarts from the first page.
        stateView.setOnClickListener { presenter.loadData() }
    }

    fun getAdapter() = config.adapter

    fun getRecyclerView(): RecyclerView = recyclerView

    /** Pull-to-refresh on or off (still only where the config allows it). */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshView.isEnabled = enabled && config.canRefresh
    }

    fun showLoading() {
        // The loading text only shows over an empty list; existing items stay visible during
        // reloads.
        if (!config.loadingShown || config.adapter.data.isNotEmpty()) return
        stateView.setText(R.string.recycler_loading)
        stateView.visibility = View.VISIBLE
    }

    fun showList(list: List<T>, more: Boolean) {
        // Stops the pull-to-refresh spinner on every answer, whatever the load kind.
        refreshView.refreshing = false
        val loadMore = config.adapter.loadMoreModule
        if (more) {
            config.adapter.addData(list)
        } else {
            config.adapter.setList(list)
        }
        // An empty page, or any unpaged list, ends load more; with noMoreShown false, the end
        // footer is hidden.
        if (list.isEmpty() || !config.paging) {
            loadMore.loadMoreEnd(!config.noMoreShown)
        } else {
            loadMore.loadMoreComplete()
        }
        // Headers count as content, so a list with a header but no items does not show the empty
        // view.
        if (config.adapter.data.isEmpty() && config.adapter.headerLayoutCount == 0 && config.emptyViewShown) showEmptyView() else stateView.visibility = View.GONE
    }

    fun showEmptyView() {
        if (!config.emptyViewShown) return
        stateView.text = config.emptyText ?: stateView.context.getString(R.string.recycler_empty)
        // An icon value of 0 clears any icon left from an earlier state.
        val icon = if (config.emptyImageShown && config.emptyImage != 0) config.emptyImage else 0
        stateView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        stateView.visibility = View.VISIBLE
    }

    fun showError(more: Boolean) {
        refreshView.refreshing = false
        // A failed load more only marks the footer as failed and leaves the items and state text
        // alone.
        if (more) {
            config.adapter.loadMoreModule.loadMoreFail()
            return
        }
        // Once the list has items, a failed refresh keeps them and shows no error text.
        if (!config.errorViewShown || config.adapter.data.isNotEmpty()) return
        stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        stateView.setText(R.string.recycler_error)
        stateView.visibility = View.VISIBLE
    }
}
