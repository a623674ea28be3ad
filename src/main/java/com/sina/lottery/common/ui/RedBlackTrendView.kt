package com.sina.lottery.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * One mark of a red/black trend (trend_view_group): red for a hit, black for a miss.
 */
class RedBlackTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun setRed(red: Boolean) {
        setBackgroundColor(Color.parseColor(if (red) "#FFEE0A24" else "#FF323233"))
    }
}
