/*
 * Custom view that shows winner counts for the first prize, second prize and 任九 rows. setNumbers
 * writes the fixed labels first, then each count. A count gets the 注 unit appended, or is shown as
 * a dash when it is empty or "0".
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ZcZjViewBinding

/**
 * 足彩中奖列
 */
class ZcZjView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
):ConstraintLayout(ctx, attrs, defStyle){

    /**
     * Unit suffix appended to every count that is shown.
     */
    val unit = "注"
    private val emptyText = "-"
    private val binding: ZcZjViewBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx),R.layout.zc_zj_view, this, true)

    private fun setPrizeLabels() {
        binding.tvFirstPrizeLabel.setText("一等奖")
        binding.tvSecondPrizeLabel.setText("二等奖")
        binding.tvRenJiuLabel.setText("任九")

    }

    /**
     * The labels are rewritten on every call. For example ("3", "0", "") shows 3注, -, -. Only the
     * exact string "0" counts as zero, so "00" is shown as 00注.
     */
    fun setNumbers(num1:String,num2:String,num3:String){
        setPrizeLabels()

        if (num1.isNotEmpty() && num1!="0"){
            binding.tvFirstPrizeCount.setText(num1+unit)
        }else{
            binding.tvFirstPrizeCount.setText(emptyText)
        }
        if (num2.isNotEmpty() && num2!="0"){
            binding.tvSecondPrizeCount.setText(num2+unit)
        }else{
            binding.tvSecondPrizeCount.setText(emptyText)
        }
        if (num3.isNotEmpty() && num3!="0"){
            binding.tvRenJiuCount.setText(num3+unit)
        }else{
            binding.tvRenJiuCount.setText(emptyText)
        }

    }

}
