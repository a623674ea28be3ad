/*
 * Binds one expense record to a row of the shared order-item layout, filling each text view from
 * the bean. Null fields fall back to an empty string, or "0.0" for the amount. The unpaid label is
 * always hidden, and the status label is the only status view this row writes to.
 */
package com.sina.lottery.gai.personal.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.personal.entity.ItemExpenseBean
import com.sina.lottery.sports.R
import org.jetbrains.anko.textResource

/**
 * The list is handed to the load-more base adapter, which owns it and calls convert once per
 * visible row.
 */
class ExpenseRecyclerAdapter(list: MutableList<ItemExpenseBean>) :
    BaseSupportLoadMoreAdapter<ItemExpenseBean, BaseViewHolder>(R.layout.item_order_recycler, list) {

    override fun convert(holder: BaseViewHolder, item: ItemExpenseBean) {
        val tradeNoTipText: TextView = holder.getView(R.id.order_item_trade_no)
        val dateText: TextView = holder.getView(R.id.order_item_date)
        val titleText: TextView = holder.getView(R.id.order_item_title)
        val subjectText: TextView = holder.getView(R.id.order_item_subject)
        val amountTipText: TextView = holder.getView(R.id.order_item_amount_tip)
        val amountText: TextView = holder.getView(R.id.order_item_amount)
        val unPaidText: TextView = holder.getView(R.id.order_item_text_unpaid)
        val paidText: TextView = holder.getView(R.id.order_item_text_paid)

        // The status label is written only when chargeStatus is present. A null status leaves the
        // label's existing text untouched.
        item.chargeStatus?.let {
            paidText.text = it.statusCn
        }
        // Expense rows have no unpaid state, so this label is hidden on every bind.
        unPaidText.visibility = View.GONE

        val amountTipTextFormat = context.resources.getString(R.string.order_no_tip)
        // The format string takes the charge number as its argument. A missing number is passed as
        // "" so that format still receives an argument.
        val amountTipTextText = String.format(amountTipTextFormat, item.chargeNo ?: "")
        tradeNoTipText.text = amountTipTextText

        dateText.text = item.createTime ?: ""

        titleText.text = item.chargeName ?: ""
        subjectText.text = item.chargeDesc ?: ""

        amountTipText.textResource = R.string.order_amount_tip
        val amountTextFormat = context.resources.getString(R.string.expense_amount_format)
        // A missing thirdAmount is formatted as "0.0", so the row never shows an empty amount.
        val amountTextText = String.format(amountTextFormat, item.thirdAmount ?: "0.0")
        amountText.text = amountTextText
    }
}
