/*
 * Builds the config and the presenter in onCreate, wires the list views to the presenter in
 * onCreateView, and drives loading from onResume. When buildConfig returns null, none of this
 * happens and the page is only the bare layout.
 */
package com.sina.lottery.common.ui.recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sina.lottery.common.R
import com.sina.lottery.common.ui.BaseFragment

/**
 * A page that shows one server list, as buildConfig describes it. The list loads the first time
 * the page resumes (and again on each resume when autoRefresh is set).
 */
abstract class BaseRecyclerFragmentV3<T> : BaseFragment() {
    var mPresenter: RecyclerPresenter<T>? = null
    var viewCommonImpl: RecyclerViewImpl<T>? = null
    /**
     * Stays true until the first automatic load. With autoLoad off it never turns false, so
     * resumes neither load nor refresh.
     */
    var isFirst = true
    private var config: RecyclerConfig<T>? = null

    abstract fun buildConfig(): RecyclerConfig<T>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = buildConfig()
        config?.let { mPresenter = RecyclerPresenter(context, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.common_recycler_page, container, false)
        val config = this.config
        val presenter = mPresenter
        if (config != null && presenter != null) {
            viewCommonImpl = RecyclerViewImpl(root, config, presenter).also { presenter.view = it }
        }
        // Runs after the views are wired, so an override can already use viewCommonImpl.
        initView(root)
        return root
    }

    open fun initView(root: View) {
    }

    override fun onResume() {
        super.onResume()
        val config = this.config ?: return
        if (isFirst) {
            if (config.autoLoad) {
                isFirst = false
                mPresenter?.loadData()
            }
        } else if (config.autoRefresh) {
            mPresenter?.refresh()
        }
    }

    override fun onDestroy() {
        // The presenter is torn down before the fragment's own destroy runs.
        mPresenter?.onDestroy()
        super.onDestroy()
    }
}
