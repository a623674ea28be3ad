/*
 * Draws the shares as arcs of one stroked ring, clockwise from the top, with each arc's sweep in
 * proportion to its part of the sum. leadingLabel() is then written in the centre. setData stores
 * the labels and shares, which are matched by index, and redraws.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A donut of up to three shares (home, draw, away colours), the largest share's label inside. */
class SpfPieChart @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(ctx, attrs, defStyleAttr) {
    private val colors = intArrayOf(Color.parseColor("#FFEE0A24"), Color.parseColor("#FF1DA458"), Color.parseColor("#FF2F7BF6"))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.DKGRAY }
    var labels: List<String> = emptyList()
        private set
    var percents: List<Float> = emptyList()
        private set

    fun setData(labels: List<String>, percents: List<Float>) {
        this.labels = labels
        this.percents = percents
        invalidate()
    }

    /** The label of the largest share, "" when there is none. */
    fun leadingLabel(): String {
        // maxByOrNull keeps the first of equal maxima, so a tie goes to the earlier share; an
        // empty list returns "".
        val i = percents.indices.maxByOrNull { percents[it] } ?: return ""
        // All-zero shares give "", and so does a missing label at the winning index.
        return if (percents[i] > 0f) labels.getOrElse(i) { "" } else ""
    }

    override fun onDraw(canvas: Canvas) {
        val total = percents.sum()
        // The stroke is a sixth of the shorter side; for a 300×240 view it is 40, and the ring's
        // rect is inset by that amount on every side.
        val stroke = minOf(width, height) / 6f
        paint.strokeWidth = stroke
        val rect = RectF(stroke, stroke, width - stroke, height - stroke)
        // In Canvas angles, -90 degrees is the top of the circle.
        var start = -90f
        percents.forEachIndexed { i, p ->
            if (total <= 0f) return@forEachIndexed
            // For example, shares 50, 30 and 20 sum to 100 and sweep 180, 108 and 72 degrees.
            val sweep = 360f * p / total
            // Colours start again from the first after three shares.
            paint.color = colors[i % colors.size]
            canvas.drawArc(rect, start, sweep, false, paint)
            start += sweep
        }
        textPaint.textSize = stroke
        // The text size equals the stroke, and the stroke/3 drop puts the baseline below the
        // centre so the text sits roughly in the middle.
        canvas.drawText(leadingLabel(), width / 2f, height / 2f + stroke / 3, textPaint)
    }
}
