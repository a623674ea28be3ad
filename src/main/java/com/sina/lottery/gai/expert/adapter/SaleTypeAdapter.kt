/*
 * Shows sale-type sub-tabs as rows with a name and a check mark. The check mark is visible only on
 * tabs whose isChecked flag is set.
 */
package com.sina.lottery.gai.expert.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.gai.expert.entity.SubTab
import com.sina.lottery.sports.R

/**
 * 销售方式adapter
 */
class SaleTypeAdapter(list: MutableList<SubTab>?) : BaseQuickAdapter<SubTab, BaseViewHolder>(R.layout.item_sale_type_check, list) {
    override fun convert(holder: BaseViewHolder, item: SubTab) {
        val  tvName = holder.getView<TextView>(R.id.tvName)
        val  ivCheck = holder.getView<ImageView>(R.id.ivCheck)

        // GONE removes the check mark's space when the tab is not checked.
        ivCheck.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        // A null or blank title sets empty text, which clears any name left from a recycled row.
        if (item.title.isNullOrBlank()){
            tvName.text = ""
        }else{
            tvName.text = item.title
        }



    }
}
