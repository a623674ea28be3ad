/*
 * Greys out a view by drawing it through a hardware layer whose paint has a zero-saturation colour
 * filter.
 */
package com.sina.lottery.common.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * @Description 统一处理view置灰规则
 *
 */

fun setViewMask(view: View){
    val mPaint = Paint()
    val cm = ColorMatrix()
    cm.setSaturation(0f)
    mPaint.colorFilter = ColorMatrixColorFilter(cm)
    view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint)
}
