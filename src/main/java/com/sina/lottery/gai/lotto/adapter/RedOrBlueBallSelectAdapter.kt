/*
 * Binds the pickable balls of one colour; a single adapter serves either the red or the blue set,
 * as chosen when it is constructed.
 */
package com.sina.lottery.gai.lotto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.entity.BallTypeAndNumberItemBean
import com.sina.lottery.gai.databinding.ItemRedBallSelectBinding
import com.sina.lottery.sports.R

//选择红或蓝号码
class RedOrBlueBallSelectAdapter(
    val list: MutableList<BallTypeAndNumberItemBean>,
    private val isRed: Boolean
) : BaseQuickAdapter<BallTypeAndNumberItemBean, BaseDataBindingHolder<ItemRedBallSelectBinding>>(R.layout.item_red_ball_select, list) {

    override fun convert(holder: BaseDataBindingHolder<ItemRedBallSelectBinding>, item: BallTypeAndNumberItemBean) {
        val bind = holder.dataBinding
        if (bind != null) {
            bind.tvNumber.text = item.number
            // Every row in one adapter gets the same colour background, while the selected flag
            // below picks its state.
            if (isRed) {
                bind.tvNumber.setBackgroundResource(R.drawable.selector_red_gray_bg)
            } else {
                bind.tvNumber.setBackgroundResource(R.drawable.selector_blue_gray_bg)
            }
            // Selection is only read here, so after item.isSelected changes, the row shows the
            // change only once it is rebound, for example by notifying the adapter of the change.
            bind.tvNumber.isSelected = item.isSelected
        }
    }
}
