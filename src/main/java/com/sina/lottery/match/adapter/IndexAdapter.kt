/*
 * Shows each string of the given list as the text of one item_index row.
 */
package com.sina.lottery.match.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.match.R
import com.sina.lottery.match.databinding.ItemIndexBinding

class IndexAdapter(private val items: MutableList<String>) :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemIndexBinding>>(R.layout.item_index, items) {
    override fun convert(holder: BaseDataBindingHolder<ItemIndexBinding>, item: String) {
        // When the holder has no binding, the row keeps whatever text it had.
        holder.dataBinding?.apply {
            tvIndexContent.text = item
        }
    }
}
