/*
 * Read-only version of the group list: each row shows a group's balls in a nine-column grid with a
 * divider line, and has no buttons or listener.
 */
package com.sina.lottery.gai.lotto.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.entity.GroupBallBean
import com.sina.lottery.gai.databinding.ItemGroupBallOnlyBinding
import com.sina.lottery.sports.R

//只能用来显示
class GroupBallListOnlyAdapter(
    val list: MutableList<GroupBallBean>
) : BaseQuickAdapter<GroupBallBean, BaseDataBindingHolder<ItemGroupBallOnlyBinding>>(
    R.layout.item_group_ball_only, list
) {

    override fun convert(holder: BaseDataBindingHolder<ItemGroupBallOnlyBinding>, item: GroupBallBean) {
        val bind = holder.dataBinding
        if (bind != null) {
            // 选择投注内容
            val listRedOrBlue = item.list
            // Each bind builds a fresh inner adapter from a copy of the group's balls, so a
            // recycled row never keeps the previous group's balls; with nine columns, eleven balls
            // take two rows, nine and two.
            val adapter = RedOrBlueBallAdapter(listRedOrBlue.toMutableList())
            val gridLayoutManager = GridLayoutManager(context, 9)
            bind.recyclerView.layoutManager = gridLayoutManager
            bind.recyclerView.adapter = adapter

            if (getItemPosition(item) == list.size - 1) {
                bind.underline.visibility = View.INVISIBLE
            } else {
                bind.underline.visibility = View.VISIBLE
            }
        }
    }
}
