/*
 * Inflates a layout with two titles, two SpfPieChart views and a legend, and fills them all in one
 * setData call.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.SpfPieChartGroupBinding
import com.sina.lottery.sports.R

/**
 * The two donuts of a football windvane (win/draw/loss and handicap), with their titles and the
 * legend of the three outcomes.
 */
class SpfPieChartGroup @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(ctx, attrs, defStyleAttr) {
    val binding: SpfPieChartGroupBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.spf_pie_chart_group, this, true)

    fun setData(
        title1: String, labels1: List<String>, percents1: List<Float>,
        title2: String, o3: String, labels2: List<String>, percents2: List<Float>
    ) {
        binding.tvTitle1.text = title1
        // For example, title2 "A" and o3 "-1" give "A(-1)"; an empty o3 leaves the title as it is.
        binding.tvTitle2.text = if (o3.isEmpty()) title2 else "$title2($o3)"
        binding.chart1.setData(labels1, percents1)
        binding.chart2.setData(labels2, percents2)
        // The legend takes only the first chart's labels, so both charts are read against those
        // names.
        binding.legend.setLegendLabels(labels1)
    }
}
