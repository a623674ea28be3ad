/*
 * Rebuilds its children on every setData call. The titles are split into rows of three cells, each
 * cell showing a title over the count at the same index, and one summary line with the total and
 * right counts follows.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sina.lottery.sports.R

/**
 * The experts' picks per outcome (one cell a title over its count), and how many of all picks
 * were right.
 */
class ExpertForecastTable @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(ctx, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setData(titles: List<String>, counts: List<String?>, total: String?, right: String?) {
        removeAllViews()
        // Row r, column c reads count r*3+c. For example, 5 titles give rows of 3 and 2, and the
        // fifth title reads counts[4], or "-" when there are fewer counts.
        titles.chunked(3).forEachIndexed { row, rowTitles ->
            val line = LinearLayout(context)
            rowTitles.forEachIndexed { col, title ->
                val cell = TextView(context)
                cell.gravity = Gravity.CENTER
                cell.text = "$title\n${counts.getOrNull(row * 3 + col) ?: "-"}"
                // Width 0 with weight 1 shares each row equally among its cells, so a two-cell row
                // has wider cells than a full row.
                line.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(line)
        }
        val summary = TextView(context)
        // A null total or right count shows as "-".
        summary.text = context.getString(R.string.vip_forecast_summary, total ?: "-", right ?: "-")
        addView(summary)
    }
}
