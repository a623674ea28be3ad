/*
 * Inflates an item layout into this vertical layout, looks up its three text views once, and fills
 * them in setDocInfo.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sina.lottery.sports.R

/** A lotto-expert doc: title, lottery and issue, and its price, or "会员免费" once the member has it. */
class LottoVipDocView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(ctx, attrs, defStyleAttr) {
    private val titleView: TextView
    private val gameTypeView: TextView
    private val priceView: TextView

    init {
        orientation = VERTICAL
        View.inflate(ctx, R.layout.view_lotto_vip_doc_item, this)
        // The !! throws at construction if the layout lacks one of these ids.
        titleView = findViewById(R.id.tvDocTitle)!!
        gameTypeView = findViewById(R.id.tvDocGameType)!!
        priceView = findViewById(R.id.tvDocPrice)!!
    }

    fun setDocInfo(title: String?, gameType: String, issueNo: String?, price: String, couponPrice: String, extra: Any?, hasBuy: Boolean) {
        titleView.text = title ?: ""
        // A null issue number is shown as "" inside the lottery-and-issue format.
        gameTypeView.text = context.getString(R.string.lotto_vip_doc_issue, gameType, issueNo ?: "")
        // When hasBuy is true, the member-free text takes the place of the price.
        priceView.text = if (hasBuy) context.getString(R.string.lotto_vip_free_for_member)
        else context.getString(R.string.lotto_vip_price, price)
    }
}
