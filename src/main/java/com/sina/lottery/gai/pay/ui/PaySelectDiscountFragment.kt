package com.sina.lottery.gai.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.pay.DiscountViewModel
import com.sina.lottery.gai.pay.adapter.OrderDiscountsListAdapter
import com.sina.lottery.gai.pay.entity.DiscountCouponBean
import com.sina.lottery.sports.R

/**
 * One tab of the quick-pay sheet's coupon list: the coupons that apply (type 1; a tap picks one,
 * the header picks none) or those that don't (type 2).
 */
class PaySelectDiscountFragment : BaseFragment() {

    companion object {
        const val TYPE_AVAILABLE = 1

        fun newInstance(type: Int, coupons: ArrayList<DiscountCouponBean>): PaySelectDiscountFragment {
            val fragment = PaySelectDiscountFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putParcelableArrayList("coupons", coupons)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rv = inflater.inflate(R.layout.fragment_pay_select_discount, container, false) as RecyclerView
        // Set before the header is inflated against rv, which asks its LayoutManager for layout params.
        rv.layoutManager = LinearLayoutManager(context)
        val coupons: ArrayList<DiscountCouponBean> = arguments?.getParcelableArrayList("coupons") ?: ArrayList()
        val adapter = OrderDiscountsListAdapter(coupons)
        if (arguments?.getInt("type") == TYPE_AVAILABLE) {
            val header = inflater.inflate(R.layout.header_select_discounts, rv, false)
            header.setOnClickListener { discountViewModel().notUseDiscount.value = true }
            adapter.addHeaderView(header)
            adapter.setOnItemClickListener { _, _, position ->
                coupons.forEach { it.selected = false }
                coupons[position].selected = true
                adapter.notifyDataSetChanged()
                discountViewModel().selectedCoupon.value = coupons[position]
            }
        }
        rv.adapter = adapter
        return rv
    }

    /** The choice belongs to the sheet that hosts this list (the outermost fragment above it). */
    private fun discountViewModel(): DiscountViewModel {
        var owner: Fragment = this
        while (owner.parentFragment != null) owner = owner.parentFragment!!
        return ViewModelProvider(owner).get(DiscountViewModel::class.java)
    }
}
