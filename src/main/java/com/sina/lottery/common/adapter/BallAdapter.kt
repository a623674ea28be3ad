package com.sina.lottery.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ItemBallNumberBinding
import com.sina.lottery.common.entity.BallTypeAndNumberBean

/**
 * Rows render the given list in order. A copy of the list is handed to BaseQuickAdapter, which
 * holds it as its data.
 */
class BallAdapter(private val list: List<BallTypeAndNumberBean>) :
    BaseQuickAdapter<BallTypeAndNumberBean, BaseDataBindingHolder<ItemBallNumberBinding>>(R.layout.item_ball_number, list.toMutableList()) {
    override fun convert(holder: BaseDataBindingHolder<ItemBallNumberBinding>, item: BallTypeAndNumberBean) {
        holder.dataBinding?.apply {
            // Selection is written on every bind, true or false, so a recycled ball never keeps
            // the previous item's red state.
            tvBall.isSelected = item.isRed()
            tvBall.text = item.getNumber()
        }
    }
}
