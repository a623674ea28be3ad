/*
 * Hosts the expert home screen. The first onCreateView inflates the layout and builds the view and
 * presenter pair, and later calls reuse the cached root view. That same first call registers the
 * fragment with EventBus and as its own lifecycle observer, so lazyLoad runs on every resume,
 * though it only loads once. Hidden and user visibility changes start or stop the focus banner and
 * are forwarded to each child fragment. Pull to refresh, retry clicks and posted page index events
 * all go through the presenter's view control.
 */
package com.sina.lottery.gai.expert.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sina.lottery.base.event.EventBusHelper
import com.sina.lottery.base.pull2refresh.PullToRefreshView
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.expert.handle.ExpertHomePresenter
import com.sina.lottery.gai.expert.handle.ExpertHomeViewImpl
import com.sina.lottery.sports.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpertHomeFragment : BaseFragment(), PullToRefreshView.OnRefreshListener, LifecycleObserver {
    private var presenter: ExpertHomePresenter? = null
    private var viewImpl: ExpertHomeViewImpl? = null
    private var rootView: View? = null
    /**
     * Cleared after the first resume, so later resumes do not reload.
     */
    private var isFirstLoad = true

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lazyLoad() {
        Logger.debug("dev", "onResume  lazyLoad")
        if (isFirstLoad) {
            presenter?.viewControl?.showProgress("")
            presenter?.loadData()
            isFirstLoad = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Because rootView is cached, the view, the presenter and both registrations are created
        // only once per fragment instance.
        if (rootView == null) {
            val layoutId = R.layout.fragment_sports_lottery_expert_home
            rootView = inflater.inflate(layoutId, container, false)

            // Without an activity, no view or presenter is made, and every later presenter?. call
            // does nothing.
            activity?.apply {
                // Falls back to "football" when the argument is missing.
                val type = arguments?.get("type") as String? ?: "football"
                viewImpl = ExpertHomeViewImpl(rootView!!, this, childFragmentManager, this@ExpertHomeFragment, type)
                viewImpl!!.showProgress("")
                presenter = ExpertHomePresenter(this, type, viewImpl!!).also {
                    viewImpl!!.setPresenter(it)
                }
                viewImpl!!.getErrorContainer()?.setOnClickListener { v -> onRetryClick(this@ExpertHomeFragment, v) }
            }

            // This pairs with the unregister in onDestroy rather than in onDestroyView, matching
            // the one-time setup above.
            EventBusHelper.register(this)
            lifecycle.addObserver(this)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debug("dev", ExpertHomeFragment::class.java.toString() + "onHidenChange" + hidden)
        // The banner plays only while this fragment counts as visible to the user.
        presenter?.viewControl?.setFocusBannerPlaying(checkIfUserVisible())
        viewImpl?.getFragments()?.apply {
            for (fragment in this) {
                // Each child is told about the parent change and also gets onHiddenChanged with
                // the same value.
                fragment.onParentHiddenChanged(hidden)
                fragment.onHiddenChanged(hidden)
            }
        }
    }

    override fun userVisibleHintChanged() {
        super.userVisibleHintChanged()
        presenter?.viewControl?.setFocusBannerPlaying(checkIfUserVisible())
        viewImpl?.getFragments()?.apply {
            for (fragment in this) {
                fragment.setParentUserVisibleHint(checkIfUserVisible())
            }
        }
    }

    override fun onRefresh() {
        presenter?.loadData()
    }

    /**
     * Runs on the posting thread for any Int posted to the bus; a null value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun refreshRankingHeight(pageIndex: Int?) {
        if (pageIndex != null) {
            presenter?.viewControl?.onPageIndexChanged(pageIndex)
        }

    }

    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    companion object {
        fun newInstance(type: String): ExpertHomeFragment {
            val args = Bundle().apply { putString("type", type) }
            return ExpertHomeFragment().apply {
                arguments = args
            }
        }

        /**
         * Shows progress and reloads, the same steps as the first lazy load.
         */
        private fun onRetryClick(fragment: ExpertHomeFragment, v: View) {
            fragment.presenter?.viewControl?.showProgress("")
            fragment.presenter?.loadData()
        }

    }
}
