/*
 * Sends GET requests for the configured list and turns each answer into a call on its
 * RecyclerViewImpl and on the optional RecyclerLoadCallback. page is the page last applied, and
 * pendingPage is the page of the request most recently sent. Page handling is not the same for
 * every answer: a first load or refresh always takes the page it asked for, while load more takes
 * it only when that page had items.
 */
package com.sina.lottery.common.ui.recycler

import android.content.Context
import android.net.Uri
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.json.ResultEntity
import com.sina.lottery.common.presenter.CommonPresenter

/**
 * Loads the list of a RecyclerConfig page by page: the first load and a refresh ask for the
 * start page and replace the items, load more asks for the next page and appends. The page goes
 * into the address's "page" parameter when paging is on.
 */
class RecyclerPresenter<T>(context: Context?, private val config: RecyclerConfig<T>) : CommonPresenter(context) {
    var view: RecyclerViewImpl<T>? = null
    private var callback: RecyclerLoadCallback<T>? = null
    private var page = config.startPage
    private var loading = false

    fun setLoadCallback(callback: RecyclerLoadCallback<T>?) {
        this.callback = callback
    }

    fun setUrl(url: String) {
        config.url = url
    }

    fun loadData() {
        view?.showLoading()
        request(config.startPage, config.firstLoadCode)
    }

    fun refresh() {
        request(config.startPage, config.refreshCode)
    }

    /** Back to the top of the list and reloaded (a tap on the current tab). */
    fun refreshFromTop() {
        view?.getRecyclerView()?.scrollToPosition(0)
        refresh()
    }

    fun loadMore() {
        // Skipped while any request is in flight, so scrolling cannot queue several next-page
        // requests.
        if (!loading) request(page + 1, config.loadMoreCode)
    }

    private fun request(page: Int, code: Int) {
        cancelTask()
        loading = true
        val url = if (config.paging) withPage(config.url, page) else config.url
        requestHelper.newRequest().url(url).method(HttpMethod.GET).requestCode(code).build().execute()
        pendingPage = page
    }

    /**
     * Declared after page, so page is already set and this also starts at startPage.
     */
    private var pendingPage = page

    /**
     * Rebuilds the query, keeping every other parameter and replacing any existing page value. For
     * example, "list?type=2&page=1" with page 3 becomes "list?type=2&page=3".
     */
    private fun withPage(url: String, page: Int): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name != "page") builder.appendQueryParameter(name, uri.getQueryParameter(name))
        }
        return builder.appendQueryParameter("page", page.toString()).build().toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun requestSuccess(requestCode: Int, response: String?) {
        loading = false
        val result = ParseObj.getResultList(response, config.clazz) as ResultEntity<List<T>>?
        if (result?.status == null || result.status.code != 0) {
            failed(requestCode)
            return
        }
        val list: MutableList<T> = result.data?.toMutableList() ?: mutableListOf()
        // The callback sees the list before the view does and may edit it in place.
        callback?.onLoadSuccess(result, list)
        val more = requestCode == config.loadMoreCode
        // After load more asks for page 3 from page 2, an empty answer leaves page at 2, so the
        // next load more asks for 3 again.
        if (!more) page = pendingPage else if (list.isNotEmpty()) page = pendingPage
        view?.showList(list, more)
        callback?.onLoadFinished(requestCode, list)
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        loading = false
        failed(requestCode)
    }

    /**
     * Both callbacks get a fresh empty list; a load-more failure only touches the footer, and
     * other failures may show the error view.
     */
    private fun failed(requestCode: Int) {
        val empty = mutableListOf<T>()
        view?.showError(requestCode == config.loadMoreCode)
        callback?.onLoadError(config.errorCode, empty)
        callback?.onLoadFinished(requestCode, empty)
    }
}
