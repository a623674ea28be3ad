/*
 * Binds one order record to a row of the shared order-item layout, which the expense list also
 * uses. Text fields come from the bean, with "" used for most missing values. The order's status
 * code picks which of the two status labels is visible and what it reads.
 */
package com.sina.lottery.gai.personal.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.personal.entity.ItemOrderBean
import com.sina.lottery.sports.R
import org.jetbrains.anko.textResource

/**
 * The load-more base adapter owns the list and calls convert for each row it binds.
 */
class OrderRecyclerAdapter(list: MutableList<ItemOrderBean>) :
        BaseSupportLoadMoreAdapter<ItemOrderBean, BaseViewHolder>(R.layout.item_order_recycler, list) {

    override fun convert(holder: BaseViewHolder, item: ItemOrderBean) {
        val tradeNoTipText: TextView = holder.getView(R.id.order_item_trade_no)
        val dateText: TextView = holder.getView(R.id.order_item_date)
        val titleText: TextView = holder.getView(R.id.order_item_title)
        val subjectText: TextView = holder.getView(R.id.order_item_subject)
        val amountTipText: TextView = holder.getView(R.id.order_item_amount_tip)
        val amountText: TextView = holder.getView(R.id.order_item_amount)
        val unPaidText: TextView = holder.getView(R.id.order_item_text_unpaid)
        val paidText: TextView = holder.getView(R.id.order_item_text_paid)

        // The amount caption is set on every bind, because the layout is shared with the expense
        // list, which sets its own caption.
        amountTipText.textResource = R.string.my_order_amount_tip

        val amountTipTextFormat = context.resources.getString(R.string.order_no_tip)
        val amountTipTextText = String.format(amountTipTextFormat, item.orderNo?:"")
        tradeNoTipText.text = amountTipTextText

        dateText.text = item.createTime?:""

        titleText.text = item.orderName?:""
        subjectText.text = item.orderDesc

        val amountTextFormat = context.resources.getString(R.string.lottery_product_price_unit)
        // A missing chargeAmount is passed as "", so only the unit text from the format string is
        // shown.
        val amountTextText = String.format(amountTextFormat, item.chargeAmount?:"")
        amountText.text = amountTextText

        // The status is compared as a string code. "0" shows the unpaid label, while "2", "-1" and
        // "-2" show the paid label reading paid, returned or closed. Any other code, or a null
        // status, matches no branch, so both labels keep whatever visibility and text the view
        // already had.
        when(item.orderStatus?.status){
            "0" -> {
                // The unpaid state is the only one that shows the unpaid label and hides the paid
                // one.
                unPaidText.visibility = View.VISIBLE
                paidText.visibility = View.GONE
                unPaidText.textResource = R.string.order_text_unpaid
            }
            "2" -> {
                unPaidText.visibility = View.GONE
                paidText.visibility = View.VISIBLE
                paidText.textResource = R.string.order_text_paid
            }
            "-1" -> {
                unPaidText.visibility = View.GONE
                paidText.visibility = View.VISIBLE
                paidText.textResource = R.string.order_text_return
            }
            "-2" -> {
                unPaidText.visibility = View.GONE
                paidText.visibility = View.VISIBLE
                paidText.textResource = R.string.order_text_closed
            }
        }
    }

}
