/*
 * Binds a list of titles with selection flags to RecyclerView rows. A mutable copy of the list
 * goes to BaseQuickAdapter as its data, and each row's text view gets the item's title and
 * selected state.
 */
package com.sina.lottery.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ItemTvBtnStyleBinding
import com.sina.lottery.common.entity.TitleAndSelectedFlag

class TitleTabAdapter(private val list: List<TitleAndSelectedFlag>) :
    BaseQuickAdapter<TitleAndSelectedFlag, BaseDataBindingHolder<ItemTvBtnStyleBinding>> (R.layout.item_tv_btn_style, list.toMutableList()){

    override fun convert(holder: BaseDataBindingHolder<ItemTvBtnStyleBinding>, item: TitleAndSelectedFlag) {
        holder.dataBinding?.apply {
            tvTitle.text = item.getTitle()
            tvTitle.isSelected = item.isSelected()
        }
    }
}
