/*
 * Shows a paged list of expert documents for one game type, which is read from the fragment
 * arguments. buildConfig calls initData first, so getRequestUrl sees the gameType argument when
 * the recycler config is built. onActivityCreated registers this fragment as the presenter's load
 * callback and creates the coupon price loader. Each onLoadSuccess page is then sent to that
 * loader as product and price entries. Its callback writes coupon prices back into the items of
 * dataList and redraws the adapter.
 */
package com.sina.lottery.gai.expert.ui

import android.os.Bundle
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.listener.AppBarStateListener
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.json.ResultEntity
import com.sina.lottery.base.view.DividerDecoration
import com.sina.lottery.common.biz.CouponPriceBiz
import com.sina.lottery.common.biz.CouponPriceListener
import com.sina.lottery.common.entity.CouponPriceBean
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.entity.PdtAndPriceBean
import com.sina.lottery.common.ui.MoreView
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.common.ui.recycler.RecyclerLoadCallback
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.expert.adapter.ExpertHomeDocListAdapter

class ExpertHomeDocListFragment : BaseRecyclerFragmentV3<ItemExpertDocEntity>(), RecyclerLoadCallback<ItemExpertDocEntity> {
    /**
     * The adapter is built on this same list instance in init, and the price callback walks it, so
     * price updates show on the next notifyDataSetChanged.
     */
    private val dataList: MutableList<ItemExpertDocEntity> = arrayListOf()
    private var adapter: ExpertHomeDocListAdapter
    private var gameType: String? = null
    /**
     * When true and the first load is over, the next app bar change refreshes the page once and
     * then clears the flag.
     */
    private var needScrollToTop = false
    /**
     * Stays null when initPriceManager runs without a context; while null, onLoadSuccess uploads
     * nothing.
     */
    private var couponPriceLoader: CouponPriceBiz? = null

    init {
        adapter = ExpertHomeDocListAdapter(dataList)
    }

    /**
     * Called from onLoadFinished after every load that returns items. Clicking the footer opens
     * the match list on the tab named by gameType and logs a click event.
     */
    private fun addMoreFooter() {
        val moreView = MoreView(requireContext()).apply { setText("更多解读") }
        viewCommonImpl?.getAdapter()?.setFooterView(moreView)
        moreView.setOnClickListener {
            Router.build("/qt/matchList").withString("tabId", gameType).navigation()
            EventTracker.onEvent(BaseApplication.appContext, "expert_upcoming_more_click")
        }
    }

    /**
     * initData must run before getRequestUrl, because the URL depends on gameType. Auto refresh is
     * off, and the list pages, loads more, shows a "no more" state and uses transparent 1px
     * dividers with no last divider.
     */
    override fun buildConfig(): RecyclerConfig<ItemExpertDocEntity>? {
        initData()
        val decoration =
            DividerDecoration.Builder().setHideLastDivider(true).setShowTopDivider(false).setShowBottomDivider(false)
                .setHeight(1).setColorRes(android.R.color.transparent).build()
        return RecyclerConfig<ItemExpertDocEntity>(adapter, getRequestUrl(), ItemExpertDocEntity::class.java)
            .setFirstLoadCode(666).setRefreshCode(1212).setEmptyText("暂无方案").setShowEmptyImage(false).setLoadMoreCode(
                888, 0
            ).setAutoRefresh(false).setErrorCode(1111).setLoadMoreEnabled(true).setRefreshEnabled(true)
            .setShowNoMore(true).setPagingEnabled(true).setItemDecoration(decoration)
    }

    /**
     * Builds one entry per item of this page from its product id, product type and price as a
     * string. For example, 3 items give 3 entries in one upload, and an empty page uploads an
     * empty list.
     */
    override fun onLoadSuccess(result: ResultEntity<List<ItemExpertDocEntity>>, list: List<ItemExpertDocEntity>) {
        if (couponPriceLoader == null) return
        val priceList = mutableListOf<PdtAndPriceBean>().apply {
            for (doc in list) {
                val pdtInfo = doc.pdtInfo
                add(
                    PdtAndPriceBean(
                        pdtInfo.pdtId, pdtInfo.pdtType, doc.price.toString()
                    )
                )
            }
        }
        couponPriceLoader?.uploadPrices(priceList)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter?.setLoadCallback(this)
        initPriceManager()
    }

    private fun initPriceManager() {
        // Returns while detached, since requireContext would throw; the loader then stays null.
        context ?: return
        couponPriceLoader = CouponPriceBiz(requireContext(), object : CouponPriceListener {
            override fun onPricesLoaded(data: HashMap<String, CouponPriceBean>) {
                // Matches by pdtId, so only items whose id is a key in the map get a coupon price;
                // the others keep their current value.
                for (doc in dataList) {
                    val bean = data[doc.pdtInfo.pdtId]
                    if (bean != null) doc.couponPrice = bean.couponPrice
                }
                adapter.notifyDataSetChanged()
            }

            override fun onPricesEmpty() {}
        })
    }

    /**
     * Resets the presenter URL from the current gameType, jumps to position 0, then reloads.
     */
    override fun scrollToTopAndRefreshPage() {
        super.scrollToTopAndRefreshPage()
        mPresenter?.setUrl(getRequestUrl())

        viewCommonImpl?.apply {
            getRecyclerView()?.scrollToPosition(0)
        }
        mPresenter?.refresh()
    }

    /**
     * For "zc" the URL is formatted with the fixed number 20. For any other type, gameType itself
     * is inserted, so "lq" would fill the recommend list URL with "lq".
     */
    fun getRequestUrl(): String = if (gameType == "zc") {
        String.format(ShopApiUrls.ApiUrls.URL_EXPERT_DOC_LIST_ZC, 20)
    } else {
        String.format(ShopApiUrls.ApiUrls.URL_GET_RECOMMEND_DOC_LIST, gameType)
    }

    fun initData() {
        arguments?.apply { gameType = this.getString("gameType") }
    }

    /**
     * The footer only appears after a load that returns at least one item.
     */
    override fun onLoadFinished(code: Int, list: List<ItemExpertDocEntity>) {
        if (list.isNotEmpty()) addMoreFooter()
    }

    fun onAppBarStateChanged(state: AppBarStateListener.State?) {
        // A pending refresh wins over scrolling. Otherwise, when the bar is in any state except
        // collapsed, the list is sent back to position 0.
        if (needScrollToTop && !isFirst) {
            scrollToTopAndRefreshPage()
            needScrollToTop = false
        } else if (state != AppBarStateListener.State.COLLAPSED) {
            val recyclerView = viewCommonImpl?.getRecyclerView()
            // scroll back to the top unless the list is already there
            if (recyclerView == null || recyclerView.canScrollVertically(-1)) {
                viewCommonImpl?.getRecyclerView()?.scrollToPosition(0)
            }
        }
    }

    companion object {
        /**
         * Stores gameType in the arguments, where initData reads it back under the same key.
         */
        fun newInstance(gameType: String): ExpertHomeDocListFragment {
            val args = Bundle().apply { putString("gameType", gameType) }
            return ExpertHomeDocListFragment().apply {
                arguments = args
            }
        }
    }
}
