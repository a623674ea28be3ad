package com.sina.lottery.base.utils.rank_utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

/**
 * Spans over the numbers of a text: a price or count ("30", "12.5") is drawn larger, and
 * optionally in a colour, while the words around it keep their size.
 */
object TextSpanHelper {
    private val NUMBER = Regex("\\d+(\\.\\d+)?")

    /** The text with each number in it drawn at size times the rest. */
    @JvmStatic
    fun getSizeSpanText(text: String, size: Float): CharSequence {
        val builder = SpannableStringBuilder(text)
        for (m in NUMBER.findAll(text)) {
            builder.setSpan(RelativeSizeSpan(size), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    @JvmStatic
    fun setSizeSpanText(view: TextView, text: String, size: Float) {
        view.text = getSizeSpanText(text, size)
    }

    /** The builder (holding text) with each number in the text larger and in the colour. */
    @JvmStatic
    fun applySizeAndColorSpan(text: String, builder: SpannableStringBuilder, size: Float, color: Int): CharSequence {
        for (m in NUMBER.findAll(text)) {
            builder.setSpan(RelativeSizeSpan(size), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(color), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** The text with each number in it larger and in the colour. */
    @JvmStatic
    fun createSizeColorSpan(text: String, size: Float, color: Int): CharSequence =
        applySizeAndColorSpan(text, SpannableStringBuilder(text), size, color)
}
