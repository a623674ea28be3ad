/*
 * Draws a horizontal bar as two rectangles that meet at width × leftShare(). Each side paints
 * either a flat colour from a colour resource or a left-to-right gradient between two colour
 * values. The flat-colour setters drop any gradient, and a gradient is rebuilt at each draw
 * because its span depends on the split. Changing either number or any colour redraws the bar.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A bar split between two sides in proportion to leftNum and rightNum (half each while both are
 * 0), each side drawn in its colour or gradient.
 */
class ForecastResultBar @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(ctx, attrs, defStyleAttr) {
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var leftColors: IntArray? = null
    private var rightColors: IntArray? = null

    /**
     * The setter invalidates, so assigning a count repaints the bar with the new split.
     */
    var leftNum: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var rightNum: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setLeftColor(colorRes: Int) {
        leftColors = null
        // Clears the gradient so the flat colour shows; a later setLeftGradient brings a gradient
        // back at the next draw.
        leftPaint.shader = null
        leftPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setRightColor(colorRes: Int) {
        rightColors = null
        rightPaint.shader = null
        rightPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setLeftGradient(start: Int, end: Int) {
        // Takes colour values, not resource ids, unlike setLeftColor.
        leftColors = intArrayOf(start, end)
        invalidate()
    }

    fun setRightGradient(start: Int, end: Int) {
        rightColors = intArrayOf(start, end)
        invalidate()
    }

    /** The share of the left side, 0.5 while both sides are 0. */
    fun leftShare(): Float = if (leftNum + rightNum <= 0f) 0.5f else leftNum / (leftNum + rightNum)

    override fun onDraw(canvas: Canvas) {
        // With leftNum 3 and rightNum 1 the share is 0.75, so a 400-pixel bar splits at 300; a sum
        // of 0 or less gives the even split at 200.
        val split = width * leftShare()
        // Each gradient spans only its own side, so its two colours stretch across that side
        // whatever the split is.
        leftColors?.let { leftPaint.shader = LinearGradient(0f, 0f, split, 0f, it[0], it[1], Shader.TileMode.CLAMP) }
        rightColors?.let { rightPaint.shader = LinearGradient(split, 0f, width.toFloat(), 0f, it[0], it[1], Shader.TileMode.CLAMP) }
        canvas.drawRect(0f, 0f, split, height.toFloat(), leftPaint)
        canvas.drawRect(split, 0f, width.toFloat(), height.toFloat(), rightPaint)
    }
}
