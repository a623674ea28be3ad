/*
 * Finds its four text views once, at creation, and bindDoc fills them. The price pair goes through
 * PriceViewBinder, which also receives the closed flag.
 */
package com.sina.lottery.common.ui.doc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.sina.lottery.common.R
import com.sina.lottery.common.settings.PriceViewBinder

/** A doc's title, game, sale end and price (with the coupon price when the user has one). */
class DocView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title: TextView
    private val info: TextView
    private val price: TextView
    private val couponPrice: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_doc_item, this, true)
        title = findViewById(R.id.tvDocItemTitle)
        info = findViewById(R.id.tvDocItemInfo)
        price = findViewById(R.id.tvDocItemPrice)
        couponPrice = findViewById(R.id.tvDocItemCouponPrice)
    }

    /** closed: the doc is off sale. */
    fun bindDoc(title: String?, gameType: String?, time: String?, closed: Boolean, price: String?, couponPrice: String?) {
        this.title.text = title ?: ""
        // Null or empty parts are skipped and the rest are joined by two spaces. A game type with
        // no time therefore shows alone, with no separator.
        info.text = listOf(gameType, time).filter { !it.isNullOrEmpty() }.joinToString("  ")
        // closed reaches the binder unchanged; the last flag is always false here.
        PriceViewBinder.bindPrice(this.price, this.couponPrice, price, couponPrice, closed, false)
    }
}
