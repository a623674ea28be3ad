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
import org.jetbrains.anko.c_2

class InformationListTitleView @JvmOverloads constructor(
    val ctx: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(ctx, attributeSet, i) {
    /**
     * Attached to this FrameLayout on inflate. Every use goes through ?.let, so a null binding
     * leaves the title unchanged.
     */
    private val binding: ViewInformationTitleBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(ctx),
        R.layout.view_information_title, this, true
    )

    /**
     * Each type sets its label with the count in parentheses, a text colour and an indicator
     * drawable; for example, Good with 3 shows "有利情报(3)".
     */
    fun updateTitle(type: InformationEnum, count: Int) {
        binding?.let {
            when (type) {
                InformationEnum.Good-> {
                    it.tvTitle.text = "有利情报($count)"
                    c_2.e(it.tvTitle, Color.parseColor("#FFEE0A24"))
                    c_2.b(
                        it.ivIndicator,
                        R.drawable.shape_red_gradient_radius_2
                    )
                }

                InformationEnum.Middle -> {
                    it.tvTitle.text = "中立情报($count)"
                    // The neutral colour is a resource, resolved against ctx rather than parsed
                    // from a literal.
                    c_2.e(
                        it.tvTitle, ContextCompat.getColor(
                            ctx,
                            R.color.N8
                        )
                    )
                    c_2.b(
                        it.ivIndicator,
                        R.drawable.shape_gray_gradient_radius_2
                    )
                }

                InformationEnum.Bad -> {
                    it.tvTitle.text = "不利情报($count)"
                    c_2.e(it.tvTitle, Color.parseColor("#FF1474EF"))
                    c_2.b(
                        it.ivIndicator,
                        R.drawable.shape_blue_gradient_radius_2
                    )
                }
            }
        }
    }
}
