/*
 * Displays a grid of balls with no click handling of its own; the group list adapters create one
 * for each row's inner grid.
 */
package com.sina.lottery.gai.lotto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.entity.BallTypeAndNumberItemBean
import com.sina.lottery.gai.databinding.ItemRedBlueBallBinding
import com.sina.lottery.sports.R

class RedOrBlueBallAdapter(val list: MutableList<BallTypeAndNumberItemBean>) :
    BaseQuickAdapter<BallTypeAndNumberItemBean, BaseDataBindingHolder<ItemRedBlueBallBinding>>(
        R.layout.item_red_blue_ball, list
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemRedBlueBallBinding>, item: BallTypeAndNumberItemBean) {
        val bind = holder.dataBinding
        if (bind != null) {
            bind.tvNumber.text = item.number
            // The colour is carried by the selected state: red balls are selected and others are
            // not, so state-dependent drawables on the view can tell them apart.
            bind.tvNumber.isSelected = item.isRed
        }
    }
}
