/*
 * Builds a question-and-answer list from two string-array resources, pairing them by index, and
 * flips a row's open flag on tap. The open flag lives in each bean of the list the adapter was
 * given. The click handler therefore changes that list in place and asks the adapter to redraw
 * only the tapped row.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityVipQuesitonAndAnswerBinding
import com.sina.lottery.gai.vip.adapter.QuestionAndAnswerAdapter
import com.sina.lottery.gai.vip.entity.lotto.VipQuestionAndAnswerBean
import com.sina.lottery.sports.R

/**
 * Members' questions; a tap opens or closes a question's answer.
 */
@Route(path = "/lottoVip/questionAndAnswer")
class QuestionAndAnswerActivity : BaseActivity() {
    var binding: ActivityVipQuesitonAndAnswerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityVipQuesitonAndAnswerBinding = DataBindingUtil.setContentView(this, R.layout.activity_vip_quesiton_and_answer)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_vip_qa_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        val questions = resources.getStringArray(R.array.lotto_vip_questions)
        val answers = resources.getStringArray(R.array.lotto_vip_answers)
        // The question array sets the row count. A question with no answer at its index gets "",
        // and answers past the last question are dropped; for example, 5 questions and 4 answers
        // give 5 rows, the last with an empty answer.
        val list = questions.indices.map { VipQuestionAndAnswerBean(questions[it], answers.getOrElse(it) { "" }) }.toMutableList()
        val adapter = QuestionAndAnswerAdapter(list)
        adapter.setOnItemClickListener { a, _, position ->
            list[position].isOpen = !list[position].isOpen
            // Redraws only the tapped row, so that its binding reflects the flipped flag.
            a.notifyItemChanged(position)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }
}
