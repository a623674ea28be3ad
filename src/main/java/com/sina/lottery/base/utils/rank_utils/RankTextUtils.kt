package com.sina.lottery.base.utils.rank_utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

/** A rank value such as "8连红" or "75%": its number bold and larger than the words around it. */
object RankTextUtils {
    fun setRankText(view: TextView, text: String?) {
        val value = text ?: ""
        val number = Regex("\\d+(\\.\\d+)?").find(value)
        if (number == null) {
            view.text = value
            return
        }
        val span = SpannableString(value)
        span.setSpan(RelativeSizeSpan(1.3f), number.range.first, number.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), number.range.first, number.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = span
    }
}
