package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The scroll indicator under the horizontal list of view_rv_with_indicator.
 */
class HIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
