package com.sina.lottery.common.ui.recycler

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sina.lottery.common.R
import com.sina.lottery.common.ui.BaseActivity

/**
 * A screen that shows one server list, as buildConfig describes it, under an optional title bar
 * (title, back button). The list loads the first time the screen resumes; a list that needs login
 * asks a signed-out user to log in instead, and loads once the user comes back signed in.
 */
abstract class BaseRecyclerActivityV3<T> : BaseActivity() {
    var mPresenter: RecyclerPresenter<T>? = null
    var viewCommonImpl: RecyclerViewImpl<T>? = null
    private var config: RecyclerConfig<T>? = null
    private var loaded = false

    abstract fun buildConfig(): RecyclerConfig<T>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_activity_page)
        val config = buildConfig() ?: return
        this.config = config
        val titleBar = findViewById<View>(R.id.recycler_title_bar)
        titleBar.visibility = if (config.titleBarShown) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.title).text = config.pageTitle ?: ""
        val back = findViewById<View>(R.id.left_button)
        back.visibility = if (config.backShown) View.VISIBLE else View.INVISIBLE
        back.setOnClickListener { finish() }
        val presenter = RecyclerPresenter(this, config)
        mPresenter = presenter
        viewCommonImpl = RecyclerViewImpl(findViewById(R.id.recycler_page), config, presenter).also { presenter.view = it }
    }

    override fun onResume() {
        super.onResume()
        val config = this.config ?: return
        if (config.loginNeeded && (userService == null || !userService.isLogin)) {
            showLoginDialog()
            return
        }
        if (!loaded) {
            if (config.autoLoad) {
                loaded = true
                mPresenter?.loadData()
            }
        } else if (config.autoRefresh) {
            mPresenter?.refresh()
        }
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        super.onDestroy()
    }
}
