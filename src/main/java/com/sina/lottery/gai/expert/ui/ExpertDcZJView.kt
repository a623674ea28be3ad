/*
 * Builds a stat cell in code, with no layout file. It is a vertical, horizontally centred pair of
 * TextViews: the 16sp value sits above the 11sp label, and setData fills both.
 */
package com.sina.lottery.gai.expert.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** One figure of an expert's record: the value over its label ("8场" over "最长连红"). */
class ExpertDcZJView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val value = TextView(context)
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        value.textSize = 16f
        label.textSize = 11f
        addView(value)
        addView(label)
    }

    /**
     * A null value or label shows as empty text.
     */
    fun setData(value: String?, label: String?) {
        this.value.text = value ?: ""
        this.label.text = label ?: ""
    }
}
