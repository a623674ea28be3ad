/*
 * Lists an expert's docs of one type. BaseRecyclerFragmentV3 fetches them from EXPERT_DOCS using
 * the expertId and type arguments that newInstance sets. The adapter and this fragment share docs,
 * so click positions and coupon updates index the same list. For the sale type, each loaded page
 * sends its products to CouponPriceBiz, and the coupon prices that come back are written into the
 * matching docs before the adapter redraws. The header callbacks enable pull-to-refresh only on
 * onHeaderExpanded.
 */
package com.sina.lottery.gai.expert.ui

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.base.json.ResultEntity
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.biz.CouponPriceBiz
import com.sina.lottery.common.biz.CouponPriceListener
import com.sina.lottery.common.entity.CouponPriceBean
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.entity.PdtAndPriceBean
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.common.ui.recycler.RecyclerLoadCallback
import com.sina.lottery.gai.expert.adapter.ExpertDetailDocListAdapter
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.sports.R

/**
 * One tab of an expert's profile: the expert's docs on sale ("1", with coupon prices), past
 * ("0", with their results) or replays ("hg"). Pull-to-refresh works while the header is open.
 */
class ExpertDetailDocListFragment : BaseRecyclerFragmentV3<ItemExpertDocEntity>(), RecyclerLoadCallback<ItemExpertDocEntity> {
    /**
     * The same list the adapter draws from.
     */
    private val docs = mutableListOf<ItemExpertDocEntity>()
    /**
     * Created only for the sale type; for other types it stays null, so onLoadSuccess asks for no
     * prices.
     */
    private var prices: CouponPriceBiz? = null

    override fun buildConfig(): RecyclerConfig<ItemExpertDocEntity> {
        val expertId = arguments?.getString("expertId") ?: ""
        val type = arguments?.getString("type") ?: ""
        val adapter = ExpertDetailDocListAdapter(docs, type)
        // position indexes docs directly, which holds because the adapter was built on this list.
        adapter.setOnItemClickListener { _, _, position ->
            val doc = docs[position]
            IntentUtil.toDocDetail(context, doc.expertId, doc.newsId, doc.title)
        }
        return RecyclerConfig(adapter, String.format(ApiUrls.ExpertUrls.EXPERT_DOCS, expertId, type), ItemExpertDocEntity::class.java)
            .setEmptyText(getString(R.string.no_expert_doc_tip))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment for onLoadSuccess; if mPresenter is null here, no callback is
        // set.
        mPresenter?.setLoadCallback(this)
        if (arguments?.getString("type") == ExpertDetailActivity.TYPE_SALE) {
            prices = CouponPriceBiz(requireContext(), object : CouponPriceListener {
                override fun onPricesLoaded(prices: HashMap<String, CouponPriceBean>) {
                    // Prices are matched by pdtId; a doc without pdtInfo, or without an entry in
                    // the map, keeps its couponPrice.
                    docs.forEach { doc -> prices[doc.pdtInfo?.pdtId]?.let { doc.couponPrice = it.couponPrice } }
                    viewCommonImpl?.getAdapter()?.notifyDataSetChanged()
                }

                // An empty answer leaves every couponPrice unchanged.
                override fun onPricesEmpty() {}
            })
        }
    }

    override fun onLoadSuccess(result: ResultEntity<List<ItemExpertDocEntity>>, list: List<ItemExpertDocEntity>) {
        // Only docs with product info are sent, each with its id, its type and its price as text.
        prices?.uploadPrices(list.filter { it.pdtInfo != null }.map { PdtAndPriceBean(it.pdtInfo.pdtId, it.pdtInfo.pdtType, it.price.toString()) })
    }

    fun onHeaderExpanded() {
        viewCommonImpl?.setRefreshEnabled(true)
    }

    fun onHeaderCollapsed() {
        viewCommonImpl?.setRefreshEnabled(false)
    }

    /**
     * Refresh stays off while the header moves, as it does when the header is collapsed.
     */
    fun onHeaderScrolling() {
        viewCommonImpl?.setRefreshEnabled(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(expertId: String?, type: String): ExpertDetailDocListFragment {
            val fragment = ExpertDetailDocListFragment()
            fragment.arguments = Bundle().apply {
                putString("expertId", expertId)
                putString("type", type)
            }
            // The tab's id is its doc type, the same value passed in the arguments.
            fragment.tabId = type
            return fragment
        }
    }
}
