/*
 * Binds expert search results to item rows, showing a name, a logo image, an optional tag and a
 * count text built from the expert's online news count.
 */
package com.sina.lottery.gai.search.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sina.lottery.gai.search.entity.ExpertEntity
import com.sina.lottery.sports.R

class ExpertSearchListAdapter(list : MutableList<ExpertEntity>) : BaseQuickAdapter<ExpertEntity, BaseViewHolder>(R.layout.item_expert_search, list) {

    override fun convert(holder: BaseViewHolder, item: ExpertEntity) {
        val ivIcon = holder.getView<SimpleDraweeView>(R.id.iv_expert_search_icon)
        val tvName = holder.getView<TextView>(R.id.tv_expert_search_name)
        val tvTag = holder.getView<TextView>(R.id.tv_expert_search_tag)
        val tvNum = holder.getView<TextView>(R.id.tv_expert_search_num)

        // A null or blank name shows as empty text.
        tvName.text = if (item.name.isNullOrBlank()) "" else item.name

        ivIcon.setImageURI(item.logo)

        // Rows are recycled, so the tag is hidden explicitly when empty; otherwise a previous
        // item's tag could stay visible.
        if (item.tag != null && item.tag?.isNotEmpty()!!) {
            tvTag.text = item.tag
            tvTag.visibility = View.VISIBLE
        }else{
            tvTag.visibility = View.GONE
        }

        tvNum.text = String.format(context.getString(R.string.item_expert_search_num),item.onlineNewsCount.toString())
    }
}
