/*
 * Fills one doc row from plain values: the title, an issue line, and the price pair handled by
 * PriceViewBinder.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.CustomNumberDocItemBinding
import com.sina.lottery.common.settings.PriceViewBinder

/** A digital-lottery doc row: its title, game and issue, and price (with the coupon price). */
class NumberDocItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: CustomNumberDocItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_number_doc_item, this, true)

    fun bind(title: String?, gameType: String?, issueNo: String?, price: String?, couponPrice: String?) {
        binding.tvNumberDocTitle.text = title ?: ""
        // Null or empty parts are dropped, so gameType "X" with issueNo "15" reads "X 第15期", and a
        // null gameType leaves "第15期".
        binding.tvNumberDocIssue.text = listOf(gameType, issueNo?.let { "第${it}期" }).filter { !it.isNullOrEmpty() }.joinToString(" ")
        // The row is never marked off sale here, unlike DocView, which passes its closed flag in
        // this position.
        PriceViewBinder.bindPrice(binding.tvNumberDocPrice, binding.tvNumberDocCouponPrice, price, couponPrice, false, false)
    }
}
