/*
 * Fills a load-more document list from the caller's expertDocs list, drawing each entry through
 * the binding's docListItem and opening the document detail screen when its container is tapped.
 */
package com.sina.lottery.lotto.expert.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.databinding.ItemNumberDocListBinding
import com.sina.lottery.common.entity.ItemExpertDocEntity
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.lotto.R
import com.sina.lottery.lotto.navigation.DocDetailNavigator

class NumberDocAdapter(private val expertDocs: MutableList<ItemExpertDocEntity>) :
    BaseSupportLoadMoreAdapter<ItemExpertDocEntity, BaseDataBindingHolder<ItemNumberDocListBinding>>(R.layout.item_number_doc_list, expertDocs) {
    override fun convert(holder: BaseDataBindingHolder<ItemNumberDocListBinding>, item: ItemExpertDocEntity) {
        // When the holder has no binding, the row is left unbound and gets no click listener.
        holder.dataBinding?.apply {
            // A missing type info becomes an empty game name, and price is passed on as text.
            docListItem.bind(item.title, item.typeInfo?.gameTypeCn ?: "", item.issueNo, "${item.price}", item.couponPrice)

            docItemContainer.setOnClickListener { openDoc(item) }
        }
    }

    /**
     * Passes newsId, title and expertId to the detail navigator using the adapter's context.
     */
    private fun openDoc(item: ItemExpertDocEntity) {
        DocDetailNavigator.start(context, item.newsId, item.title, item.expertId)
    }
}
