package com.sina.lottery.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ItemSelectPinkBinding
import com.sina.lottery.common.entity.TitleWithSelectBean

/**
 * A copy of the list is handed to BaseQuickAdapter, which holds it as its data; each cell shows a
 * title and a selection flag.
 */
class TitleGridAdapter(private val list: List<TitleWithSelectBean>) :
    BaseQuickAdapter<TitleWithSelectBean, BaseDataBindingHolder<ItemSelectPinkBinding>> (R.layout.item_select_pink, list.toMutableList()){

    override fun convert(holder: BaseDataBindingHolder<ItemSelectPinkBinding>, item: TitleWithSelectBean) {
        holder.dataBinding?.apply {
            tvTitle.text = item.getTitle()
            // Selection is written on every bind, true or false, so a recycled cell never keeps
            // the previous item's highlighted look.
            tvTitle.isSelected = item.isSelected()
        }
    }
}
