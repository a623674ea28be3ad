/*
 * Inflates a title layout into this frame and restyles it for one of three InformationEnum
 * categories. updateTitle picks the title text, text color and indicator background for the given
 * category and puts the item count in the title.
 */
package com.sina.lottery.match.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.sina.lottery.match.R
import com.sina.lottery.match.databinding.ViewInformationTitleBinding
import com.sina.lottery.match.entity.InformationEnum
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class InformationListTitleView @JvmOverloads constructor(
    val ctx: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(ctx, attributeSet, i) {
    /**
     * The binding is nullable, and every update goes through it, so nothing happens if it is null.
     * Passing true for attachToParent puts the inflated views inside this frame, so no addView
     * call is needed.
     */
    private val binding: ViewInformationTitleBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(ctx),
        R.layout.view_information_title, this, true
    )

    /**
     * The count goes into the parentheses at the end of the title, so a count of 5 gives a title
     * ending in "(5)". The when statement has a branch for Good, Middle and Bad.
     */
    fun updateTitle(type: InformationEnum, count: Int) {
        binding?.let {
            when (type) {
                InformationEnum.Good-> {
                    it.tvTitle.text = "有利情报($count)"
                    // Color.parseColor reads an ARGB hex string. The Middle branch uses a color
                    // resource through ContextCompat instead.
                    it.tvTitle.textColor = Color.parseColor("#FFEE0A24")
                    it.ivIndicator.backgroundResource = R.drawable.shape_red_gradient_radius_2
                }

                InformationEnum.Middle -> {
                    it.tvTitle.text = "中立情报($count)"
                    it.tvTitle.textColor = ContextCompat.getColor(
                        ctx,
                        R.color.N8
                    )
                    it.ivIndicator.backgroundResource = R.drawable.shape_gray_gradient_radius_2
                }

                InformationEnum.Bad -> {
                    it.tvTitle.text = "不利情报($count)"
                    it.tvTitle.textColor = Color.parseColor("#FF1474EF")
                    it.ivIndicator.backgroundResource = R.drawable.shape_blue_gradient_radius_2
                }
            }
        }
    }
}
