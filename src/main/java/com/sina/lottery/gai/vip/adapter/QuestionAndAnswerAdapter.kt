/*
 * Shows a question-and-answer list as collapsible rows. Each item's isOpen flag decides whether
 * the answer group is shown and whether the arrow is selected. This adapter only reads isOpen and
 * sets no click handler of its own.
 */
package com.sina.lottery.gai.vip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sina.lottery.gai.vip.entity.lotto.VipQuestionAndAnswerBean
import com.sina.lottery.sports.R

class QuestionAndAnswerAdapter(list: MutableList<VipQuestionAndAnswerBean>) :
    BaseQuickAdapter<VipQuestionAndAnswerBean, BaseViewHolder>(
        R.layout.item_question_and_answer,
        list
    ) {
    private val qaList: MutableList<VipQuestionAndAnswerBean>

    init {
        this.qaList = list
    }

    override fun convert(holder: BaseViewHolder, item: VipQuestionAndAnswerBean) {
        holder.getView<TextView>(R.id.tvQuestion).text = item.question
        holder.getView<TextView>(R.id.tvAnswer).text = item.answer
        val icon =holder.getView<ImageView>(R.id.ivArrow)
        val group =holder.getView<Group>(R.id.groupAnswer)
        // Both branches set the arrow and the group, because a recycled holder would otherwise
        // keep the previous item's expanded state. GONE lets a closed row shrink to the question
        // alone.
        if (item.isOpen){
            icon.isSelected=true
            group.visibility = View.VISIBLE
        }else{
            icon.isSelected=false
            group.visibility = View.GONE
        }
    }
}
