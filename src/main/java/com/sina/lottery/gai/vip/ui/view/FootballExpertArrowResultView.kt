/*
 * Draws a football expert forecast from a FootballArrowInfo: the inflated layout holds a pie chart
 * group and a forecast table, and setContent fills both. It turns the win/draw/loss arrow and the
 * handicap arrow into percent lists, label lists and counts. Percent strings go through
 * FloatParser, a missing percent becomes 0f and a missing label an empty string. Both widgets are
 * updated only when both arrows are present; otherwise setContent returns without touching them.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ExpertForecastViewFootballBinding
import com.sina.lottery.gai.helper.FloatParser
import com.sina.lottery.gai.vip.entity.FootballArrowInfo
import com.sina.lottery.sports.R

class FootballExpertArrowResultView @JvmOverloads constructor(
    val ctx: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(ctx, attr) {

    /**
     * Inflated with attachToRoot true, so the layout is added as a child of this LinearLayout
     * during construction.
     */
    val binding =
        DataBindingUtil.inflate<ExpertForecastViewFootballBinding>(
            LayoutInflater.from(ctx),
            R.layout.expert_forecast_view_football, this, true
        )

    fun setContent(arrowInfo: FootballArrowInfo) {

        var donut1Percents: List<Float> = emptyList()
        var donut2Percents: List<Float> = emptyList()
        val donut1Labels = mutableListOf<String>()
        val donut2Labels = mutableListOf<String>()

        // donut1：胜平负箭头
        val spfArrow = arrowInfo.spfArrow
        // When spfArrow is null nothing is drawn, and rqspfArrow is never read.
        if (spfArrow != null) {

            // 百分比
            donut1Percents = mutableListOf(
                spfArrow.hPro?.let { FloatParser.parse(it) } ?: 0f,
                spfArrow.dPro?.let { FloatParser.parse(it) } ?: 0f,
                spfArrow.aPro?.let { FloatParser.parse(it) } ?: 0f
            )

            // 标签
            donut1Labels.add(spfArrow.hCn ?: "")
            donut1Labels.add(spfArrow.dCn ?: "")
            donut1Labels.add(spfArrow.aCn ?: "")

            // donut2：让球胜平负箭头
            val rqspfArrow = arrowInfo.rqspfArrow
            // Data is pushed to the widgets only inside this branch, so an spf arrow without an
            // rqspf arrow leaves the charts and table showing whatever they held before.
            if (rqspfArrow != null) {

                // 百分比
                donut2Percents = mutableListOf(
                    rqspfArrow.hPro?.let { FloatParser.parse(it) } ?: 0f,
                    rqspfArrow.dPro?.let { FloatParser.parse(it) } ?: 0f,
                    rqspfArrow.aPro?.let { FloatParser.parse(it) } ?: 0f
                )

                // 标签
                donut2Labels.add(rqspfArrow.hCn ?: "")
                donut2Labels.add(rqspfArrow.dCn ?: "")
                donut2Labels.add(rqspfArrow.aCn ?: "")

                // Each percent and label list is in home, draw, away order; only the second donut
                // also receives o3Str.
                binding?.pieChartGroup?.setData(
                    arrowInfo.spfArrow?.gameTypeCn ?: "",
                    donut1Labels,
                    donut1Percents,
                    arrowInfo.rqspfArrow?.gameTypeCn ?: "",
                    arrowInfo.rqspfArrow?.o3Str ?: "",
                    donut2Labels,
                    donut2Percents
                )

                // 悬赏占比。荐中占比
                val titleLabels = mutableListOf<String>()
                // titleLabels ends up with six entries, the three spf labels then the three rqspf
                // labels, lining up index for index with counts below.
                titleLabels.addAll(donut1Labels)
                titleLabels.addAll(donut2Labels)
                // Counts can be null here and are passed on without defaults, unlike the percents,
                // which fall back to 0f.
                val counts = mutableListOf(
                    arrowInfo.spfArrow?.hCount,
                    arrowInfo.spfArrow?.dCount,
                    arrowInfo.spfArrow?.aCount,
                    arrowInfo.rqspfArrow?.hCount,
                    arrowInfo.rqspfArrow?.dCount,
                    arrowInfo.rqspfArrow?.aCount
                )

                binding?.forecastTable?.setData(
                    titleLabels,
                    counts,
                    arrowInfo.totalOptionsCount,
                    arrowInfo.rightOptionsCount
                )
            }
        }
    }
}
