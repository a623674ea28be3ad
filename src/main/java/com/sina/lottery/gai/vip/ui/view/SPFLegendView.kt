/*
 * Legend of three text items: setLegendLabels copies the first three strings of the list into
 * itemA, itemB and itemC in that order and ignores any further entries.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.ViewLegendBinding
import com.sina.lottery.sports.R

class SPFLegendView @JvmOverloads constructor(
    val ctx: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attr, defStyleAttr) {

    val binding =
        DataBindingUtil.inflate<ViewLegendBinding>(
            LayoutInflater.from(ctx), R.layout.view_legend, this, true
        )

    fun setLegendLabels(list: List<String>) {
        // A list of fewer than three labels leaves all three items unchanged; a two-element list
        // updates none of them.
        if (list.size >= 3) {  // 确保至少有3个标签
            binding?.apply {
                itemA.text = list[0]
                itemB.text = list[1]
                itemC.text = list[2]
            }
        }
    }
}
