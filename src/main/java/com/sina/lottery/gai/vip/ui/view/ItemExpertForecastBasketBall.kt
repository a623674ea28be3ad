/*
 * Shows one basketball forecast row: two side names around a centre text, two percent labels and a
 * two-sided bar, forecastResult. The constructor paints both bar sides with gradients. bindData
 * writes the texts and then either greys both sides, when both percents are zero or unparsable, or
 * puts the gradients back and sets the bar values. buildGameTypeText makes a centre text with a
 * coloured bracketed suffix in the form bindData accepts.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ItemExpertForecastBasketballBinding
import com.sina.lottery.sports.R

class ItemExpertForecastBasketBall @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    val binding = DataBindingUtil.inflate<ItemExpertForecastBasketballBinding>(
        LayoutInflater.from(ctx),
        R.layout.item_expert_forecast_basketball, this, true
    )

    /**
     * The gradients are applied at construction and again when non-zero values are bound.
     * resetColors replaces them with gray.
     */
    init {
        setLeftGradient()
        setRightGradient()
    }

    /**
     * Used when both percents are zero, so an empty forecast shows a grey bar instead of the
     * gradients.
     */
    private fun resetColors() {
        binding?.forecastResult?.setLeftColor(R.color.status_bar_gray_color)
        binding?.forecastResult?.setRightColor(R.color.status_bar_gray_color)
    }

    private fun setLeftGradient() {
        val startColor = ContextCompat.getColor(ctx, R.color.color_left_start)
        val endColor = ContextCompat.getColor(ctx, R.color.color_left_end)
        binding?.forecastResult?.setLeftGradient(startColor, endColor)
    }

    private fun setRightGradient() {
        val startColor = ContextCompat.getColor(ctx, R.color.color_right_start)
        val endColor = ContextCompat.getColor(ctx, R.color.color_right_end)
        binding?.forecastResult?.setRightGradient(startColor, endColor)
    }

    fun buildGameTypeText(
        gameTypeCn: String, suffix: String?, color: Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(gameTypeCn)
        // A null or empty suffix returns gameTypeCn unchanged and with no span.
        if (!suffix.isNullOrEmpty()) {
            builder.append("($suffix)")

            // The span covers only the bracketed part: gameTypeCn "胜负" with suffix "+3.5" gives
            // "胜负(+3.5)", coloured from index 2 to 8.
            builder.setSpan(
                ForegroundColorSpan(color),
                gameTypeCn.length,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }


    fun bindData(
        centerStr: SpannableStringBuilder,
        leftPerson: String?,
        rightPerson: String?,
        leftPercent: String?,
        rightPercent: String?
    ) {
        binding?.apply {

            tvA.text = leftPerson ?: ""
            tvBreak.text = centerStr
            tvB.text = rightPerson ?: ""

            // The percent strings are shown as given with a " %" suffix, while the bar uses the
            // parsed floats below.
            tvLeftPercent.text = "$leftPercent %"
            tvRightPercent.text = "$rightPercent %"

            // 更新条形颜色
            val leftFloat = leftPercent?.toFloatOrNull() ?: 0f
            val rightFloat = rightPercent?.toFloatOrNull() ?: 0f
            if (leftFloat == 0f && rightFloat == 0f) {
                resetColors()
            } else {
                // The gradients are set again because an earlier bind may have greyed the bar.
                setLeftGradient()
                setRightGradient()
                forecastResult.leftNum = leftFloat
                forecastResult.rightNum = rightFloat
            }
        }
    }
}
