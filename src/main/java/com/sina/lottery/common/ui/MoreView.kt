/*
 * Centers the link text and pads it by 12dp on every side, converted to pixels for the screen's
 * density.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.sina.lottery.base.utils.display.DensityUtils

/** A "more" link row under a list. */
class MoreView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        val padding = DensityUtils.dp2px(context, 12)
        setPadding(padding, padding, padding, padding)
    }
}
