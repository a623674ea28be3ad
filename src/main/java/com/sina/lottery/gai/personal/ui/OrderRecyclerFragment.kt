/*
 * Shows a paged, refreshable list of order records filtered by a pay status passed in through the
 * fragment arguments. newInstance stores the status, buildConfig reads it to build the list URL
 * and the adapter, and the base recycler fragment loads data from that config. Item clicks go to
 * the presenter created in initView, which is also bound to the fragment lifecycle.
 */
package com.sina.lottery.gai.personal.ui

import android.os.Bundle
import android.view.View
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3
import com.sina.lottery.common.ui.recycler.RecyclerConfig
import com.sina.lottery.gai.api.ShopApiUrls.URL_ORDER_RECORD_LIST_V2
import com.sina.lottery.gai.personal.adapter.OrderRecyclerAdapter
import com.sina.lottery.gai.personal.entity.ItemOrderBean
import com.sina.lottery.gai.personal.handle.ExpandIntentPresenter
import com.sina.lottery.sports.R

class OrderRecyclerFragment : BaseRecyclerFragmentV3<ItemOrderBean>() {

    var mAdapter: OrderRecyclerAdapter? = null

    var presenter: ExpandIntentPresenter? = null

    override fun buildConfig(): RecyclerConfig<ItemOrderBean>? {
        // Without arguments, no config is returned. Status 1 fills the URL's first slot with an
        // empty string, while any other status such as 3 fills it with "3". The second slot is
        // always 1.
        val type = arguments?.getInt("key_pay_status") ?: return null
        val url = if (type == 1) {
            String.format(URL_ORDER_RECORD_LIST_V2, "", 1)
        } else {
            String.format(URL_ORDER_RECORD_LIST_V2, "$type", 1)
        }
        val mDataList = ArrayList<ItemOrderBean>()
        mAdapter = OrderRecyclerAdapter(mDataList)
        // The presenter is created in initView, so until then the safe call skips the jump.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            presenter?.requestOrderJump(mAdapter?.data?.get(position))
        }
        val config = RecyclerConfig<ItemOrderBean>(mAdapter!!, url, ItemOrderBean::class.java)
        config.setRequestCode(777).setRefreshEnabled(true).setLoadMoreEnabled(true).setShowEmptyView(true)
            .setShowErrorView(true).setAutoLoad(true)
            .setEmptyText(resources.getString(R.string.order_no_result)).setEmptyImage(R.drawable.no_order_tip)
            .setEmptyCode(333).setErrorCode(1212).setShowLoading(true).setShowNoMoreView(true)
        return config
    }

    override fun initView(root: View) {
        super.initView(root)
        presenter = ExpandIntentPresenter(context)
        lifecycle.addObserver(presenter!!)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): OrderRecyclerFragment {
            val fragment = OrderRecyclerFragment()
            val arguments = Bundle()
            arguments.putInt("key_pay_status", type)
            fragment.arguments = arguments
            return fragment
        }
    }


}
