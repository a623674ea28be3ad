/*
 * Inflates a layout holding eight trend views and colours them from a list of string codes.
 * setTrends walks the list by position and maps entry i to trend view i+1. A code of "2" sets that
 * view to not red; "1" or any other value sets it red. The binding created at construction is the
 * only link to those views.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.TrendViewGroupBinding

class TrendViewGroup @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
):ConstraintLayout(ctx, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout when it is constructed.
     */
    private val binding:TrendViewGroupBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx),R.layout.trend_view_group, this, true)

    // 依次设置前八个走势点："2" 为 false，"1" 及其他值为 true
    fun setTrends(list:List<String>){
        // Entries past the eighth match no branch and are ignored. A shorter list leaves the
        // remaining views as they were: ["2","x"] makes view 1 not red and view 2 red, and leaves
        // views 3 to 8 untouched.
        for ((index,item) in list.withIndex()){
            when(index){
                0 ->{
                    // Only the exact string "2" gives false, so an empty or unexpected code such
                    // as "0" counts as red.
                    when(item){
                        "1" -> binding.trendView1.setRed(true)
                        "2" -> binding.trendView1.setRed(false)
                        else ->{binding.trendView1.setRed(true)}
                    }
                }
                1 ->{
                    when(item){
                        "1" -> binding.trendView2.setRed(true)
                        "2" -> binding.trendView2.setRed(false)
                        else ->{binding.trendView2.setRed(true)}
                    }
                }
                2 ->{
                    when(item){
                        "1" -> binding.trendView3.setRed(true)
                        "2" -> binding.trendView3.setRed(false)
                        else ->{binding.trendView3.setRed(true)}
                    }
                }
                3 ->{
                    when(item){
                        "1" -> binding.trendView4.setRed(true)
                        "2" -> binding.trendView4.setRed(false)
                        else ->{binding.trendView4.setRed(true)}
                    }
                }
                4 ->{
                    when(item){
                        "1" -> binding.trendView5.setRed(true)
                        "2" -> binding.trendView5.setRed(false)
                        else ->{binding.trendView5.setRed(true)}
                    }
                }
                5 ->{
                    when(item){
                        "1" -> binding.trendView6.setRed(true)
                        "2" -> binding.trendView6.setRed(false)
                        else ->{binding.trendView6.setRed(true)}
                    }
                }
                6 ->{
                    when(item){
                        "1" -> binding.trendView7.setRed(true)
                        "2" -> binding.trendView7.setRed(false)
                        else ->{binding.trendView7.setRed(true)}
                    }
                }
                // Index 7 is the last position handled; it drives trendView8.
                7 ->{
                    when(item){
                        "1" -> binding.trendView8.setRed(true)
                        "2" -> binding.trendView8.setRed(false)
                        else ->{binding.trendView8.setRed(true)}
                    }
                }
            }
        }
    }


}
