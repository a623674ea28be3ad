package com.sina.lottery.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text shown in a few lines; a tap shows all of it, another tap folds it again. */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var collapsedLines = Int.MAX_VALUE
    private var expanded = false

    init {
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        }
    }

    fun setMaxCollapsedLines(lines: Int) {
        collapsedLines = lines
        if (!expanded) maxLines = lines
    }

    fun setContent(context: Context, content: String?) {
        text = content ?: ""
    }
}
