/*
 * Binds each row of a list of ball groups, giving it change and delete buttons and an inner
 * six-column grid of the group's balls. Taps on either button pass the row's index to the listener
 * the caller supplied, and that listener decides what changing or deleting means.
 */
package com.sina.lottery.gai.lotto.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.entity.GroupBallBean
import com.sina.lottery.gai.databinding.ItemGroupBallBinding
import com.sina.lottery.sports.R

class GroupBallListAdapter(
    val list: MutableList<GroupBallBean>,
    val listener: ChangeOrDeleteListener
) : BaseQuickAdapter<GroupBallBean, BaseDataBindingHolder<ItemGroupBallBinding>>(
    R.layout.item_group_ball, list
) {

    override fun convert(holder: BaseDataBindingHolder<ItemGroupBallBinding>, item: GroupBallBean) {
        val bind = holder.dataBinding
        if (bind != null) {

            // The last row hides its divider line, and INVISIBLE keeps the space the line takes
            // up.
            if (getItemPosition(item) == list.size - 1) {
                bind.underline.visibility = View.INVISIBLE
            } else {
                bind.underline.visibility = View.VISIBLE
            }

            bind.tvChange.setOnClickListener {
                // The position is looked up when the button is tapped, not when the row is bound,
                // so it still matches the row after earlier rows are removed.
                val position = getItemPosition(item)
                listener.onChangeGroupListener(position)
            }
            bind.ivDelete.setOnClickListener {
                val pos = getItemPosition(item)
                listener.onDeleteListener(pos)
            }

            // 选择投注内容
            val listRedOrBlue = item.list
            // Each bind builds a fresh inner adapter from a copy of the group's balls, so a
            // recycled row shows only the current group; with six columns, seven balls fill one
            // row of six and a second row of one.
            val adapter = RedOrBlueBallAdapter(listRedOrBlue.toMutableList())
            val gridLayoutManager = GridLayoutManager(context, 6)
            bind.recyclerView.layoutManager = gridLayoutManager
            bind.recyclerView.adapter = adapter
        }
    }
}
