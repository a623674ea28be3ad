/*
 * Binds ball-number distribution items for red or blue balls into number cells, each with a
 * percent text. Constructor flags that are fixed per adapter pick the background selector
 * (isRedBall) and decide how selection and percent colouring work (showSelection,
 * forceShowPercent). Within those rules, each bean's own fields pick its selection and colour.
 * applyBallColor is the only place the percent colour is set.
 */
package com.sina.lottery.gai.vip.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.ui.recycler.BaseSupportLoadMoreAdapter
import com.sina.lottery.gai.databinding.ItemRedBlueBallPercentBinding
import com.sina.lottery.gai.vip.entity.lotto.BallNumberDistributionBean
import com.sina.lottery.sports.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * Describe 选号 - 红球/蓝球百分比 Adapter
 */
class RedOrBlueBallPercentAdapter(
        list: MutableList<BallNumberDistributionBean>,
        private val isRedBall: Boolean,
        private val showSelection:Boolean,
        private val forceShowPercent:Boolean //即使showSelection为false，也强制显示百分比
) :
        BaseSupportLoadMoreAdapter<BallNumberDistributionBean, BaseDataBindingHolder<ItemRedBlueBallPercentBinding>>(
                R.layout.item_red_blue_ball_percent,
                list
        ) {
    private val numberList: MutableList<BallNumberDistributionBean>

    init {
        numberList = list
    }

    /**
     * isBigThree takes priority over isSmallThree: a bean with both flags set gets the MR colour,
     * and a bean with neither gets N7.
     */
    private fun applyBallColor(tv:TextView,bean:BallNumberDistributionBean){
        if (bean.isBigThree) {
            Logger.log("dev", "is big three")
            tv.textColorResource = R.color.MR
        } else {
            if (bean.isSmallThree) {
                tv.textColorResource = R.color.blue_ball
            } else {
                tv.textColorResource = R.color.N7
            }
        }
    }
    override fun convert(holder: BaseDataBindingHolder<ItemRedBlueBallPercentBinding>, item: BallNumberDistributionBean) {
        holder.dataBinding?.apply {
            this.numberBean = item
                       if (isRedBall) {
                           tvNumber.backgroundResource = R.drawable.selector_red_gray_bg
                       } else {
                           tvNumber.backgroundResource = R.drawable.selector_blue_gray_bg
                       }
                       // With showSelection on, a number is selected only when isOpenNumber equals
                       // exactly "1", so null or "0" leaves it unselected.
                       if (showSelection){
                           tvNumber.alpha=1f
                           tvNumber.isSelected = item.isOpenNumber == "1"
                           applyBallColor(tvPercent,item)
                       }else{
                           // With showSelection off, every number is drawn selected, and only
                           // opacity and percent colour vary.
                           tvNumber.isSelected=true
                           if (forceShowPercent){
                               tvNumber.alpha=1f
                               applyBallColor(tvPercent,item)
                           }else{
                               // A votePct containing "?" dims the number to 0.4 alpha and applies
                               // no colour. A null or empty votePct counts as shown and gets full
                               // alpha and colour.
                               if (!item.votePct.isNullOrEmpty()&&item.votePct!!.contains("?")){
                                   tvNumber.alpha=0.4f
                               }else{
                                   tvNumber.alpha=1f
                                   applyBallColor(tvPercent,item)
                               }
                           }
                       }
                   }
             }
}
