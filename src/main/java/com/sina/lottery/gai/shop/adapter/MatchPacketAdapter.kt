package com.sina.lottery.gai.shop.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.router.Router
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemMacthPacketBinding
import com.sina.lottery.gai.shop.entity.MatchPacketItem
import com.sina.lottery.sports.R

class MatchPacketAdapter(private val list : List<MatchPacketItem>)
    : BaseSupportLoadMoreAdapter<MatchPacketItem, BaseDataBindingHolder<ItemMacthPacketBinding>>(
        R.layout.item_macth_packet, list) {

    /** The row's root wraps its content when shown, and has no height when hidden. */
    private fun setRowShown(view: View, shown: Boolean) {
        val lp = view.layoutParams ?: return
        lp.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        view.layoutParams = lp
    }

    /**
     * Holders are recycled, so visibility is set in both branches.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemMacthPacketBinding>, item: MatchPacketItem) {
        holder.dataBinding?.let {
            // Only items with isShow "1" are drawn; the rest stay in the list but collapse to
            // zero height.
            if (item.isShow == "1") {
                it.root.visibility = View.VISIBLE
                setRowShown(it.root, true)
                it.ivCover.setImageURI(item.url)
                it.tvTitle.text = item.title
                it.tvOrderName.text = item.orderName
                it.tvSalePrice.text = item.salePrice + "炮弹"
                it.tvSourcePrice.text = "原价：${item.sourcePrice}炮弹"
                // Strike-through is OR'd into the existing flags so other paint flags are kept.
                it.tvSourcePrice.paintFlags = it.tvSourcePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                it.tvBuy.setOnClickListener {
                    // Logged-in users open the product, others are sent to login
                    if (Router.getUserService().isLogin()) {
                        Router.openProduct(item.pdtId, item.pdtType)
                    } else {
                        Router.toLogin()
                    }
                }
            } else {
                it.root.visibility = View.GONE
                setRowShown(it.root, false)
            }
        }
    }
}
