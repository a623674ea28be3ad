/*
 * Inflates the price layout into itself. setPrice fills the sale and original prices through their
 * string formats, strikes the original price through, and hands the click listener to the open
 * button.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ViewOpenVipBasePriceBinding
import com.sina.lottery.sports.R

/**
 * The open-membership button: sale price, struck-through original price, and the button that
 * runs the listener.
 */
class OpenVipPriceButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {

    val binding: ViewOpenVipBasePriceBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_open_vip_base_price, this, true)

    fun setPrice(sourcePrice: String?, salePrice: String?, listener: OnClickListener) {
        // A null price is formatted as "", so the text around it in the format still shows.
        binding.tvSalePrice.text = context.getString(R.string.lotto_vip_price, salePrice ?: "")
        binding.tvSourcePrice.text = context.getString(R.string.lotto_vip_source_price, sourcePrice ?: "")
        // OR-ing keeps the text's other paint flags, and calling setPrice again leaves the strike
        // set.
        binding.tvSourcePrice.paintFlags = binding.tvSourcePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Replaces any listener set by an earlier call.
        binding.tvOpen.setOnClickListener(listener)
    }
}
