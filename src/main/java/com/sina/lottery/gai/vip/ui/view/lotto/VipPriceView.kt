/*
 * Inflates the price layout and keeps three views. setPrice fills in the price and wires the buy
 * button, and showVipFree switches to the members' free look. setPdtInfo stores the product ids
 * and type for callers to read.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sina.lottery.sports.R

/**
 * A doc's price and buy button; once shown free for members (showVipFree) the button reads as a
 * members' free view. setPdtInfo keeps the product the button buys.
 */
class VipPriceView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    private val priceView: TextView
    private val vipFreeView: TextView
    private val buyView: TextView

    var pdtIds: String? = null
        private set
    var pdtType: String? = null
        private set

    init {
        View.inflate(ctx, R.layout.view_vip_price, this)
        priceView = findViewById(R.id.tvVipPrice)!!
        vipFreeView = findViewById(R.id.tvVipFree)!!
        buyView = findViewById(R.id.tvVipBuy)!!
    }

    fun setPrice(title: String, price: String?, isFreeForVip: Boolean, onBuy: (View) -> Unit) {
        // A null price is formatted as "".
        priceView.text = context.getString(R.string.lotto_vip_doc_price, title, price ?: "")
        // setPrice resets the free badge and the button text, so showVipFree must be called after
        // it for the free look to stay.
        vipFreeView.visibility = View.GONE
        buyView.setText(R.string.lotto_vip_buy)
        // Wraps onBuy so the tapped view is passed through; a new call replaces the previous
        // handler.
        buyView.setOnClickListener { onBuy(it) }
    }

    fun showVipFree() {
        vipFreeView.visibility = View.VISIBLE
        buyView.setText(R.string.lotto_vip_free_view)
    }

    fun setPdtInfo(pdtIds: String, pdtType: String, price: String, couponPrice: String?) {
        // pdtIds and pdtType can only be set here, and they stay null until the first call.
        this.pdtIds = pdtIds
        this.pdtType = pdtType
    }
}
