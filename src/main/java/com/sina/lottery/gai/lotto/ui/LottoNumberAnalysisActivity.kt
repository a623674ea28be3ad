/*
 * Confirmation screen fed by BallIntentHandle.goConfirmBet. It reads the lottery, the multiple and
 * the encoded bets from the intent into tickets, and refresh rebuilds the rows, the cost line and
 * the analysis view from tickets. Swaps and deletes from the adapter edit tickets and call refresh
 * again; removing the last bet closes the screen.
 */
package com.sina.lottery.gai.lotto.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.entity.BallTypeAndNumberItemBean
import com.sina.lottery.common.entity.GroupBallBean
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityLottoNumberAnalysisBinding
import com.sina.lottery.gai.lotto.adapter.ChangeOrDeleteListener
import com.sina.lottery.gai.lotto.adapter.GroupBallListAdapter
import com.sina.lottery.gai.lotto.handle.BallsControllers
import com.sina.lottery.gai.lotto.utils.LottoUtils
import com.sina.lottery.sports.R

/**
 * The bet confirmation: the picked bets (each can be swapped for a random one or deleted), what
 * they cost, and what they would have won in the recent draws.
 */
@Route(path = "/lottoTool/selectNumAnalysis")
class LottoNumberAnalysisActivity : BaseActivity(), ChangeOrDeleteListener {
    var binding: ActivityLottoNumberAnalysisBinding? = null
    private var lottoType = LottoUtils.LOTTO_TYPE_SSQ
    private var multiples = 1
    /**
     * The bets themselves; rows is only their display form and is rebuilt from this list on every
     * refresh.
     */
    private val tickets = mutableListOf<GroupBallRedBlueListBean>()
    private val rows = mutableListOf<GroupBallBean>()
    /**
     * The adapter holds this same rows list, so refresh refills it in place and then notifies.
     */
    private val adapter = GroupBallListAdapter(rows, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoNumberAnalysisBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_number_analysis)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_analysis_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        lottoType = intent.getStringExtra(BallIntentHandle.KEY_LOTTO_TYPE) ?: LottoUtils.LOTTO_TYPE_SSQ
        // A missing or non-numeric multiple, such as "abc", falls back to 1.
        multiples = intent.getStringExtra(BallIntentHandle.KEY_MULTIPLES)?.toIntOrNull() ?: 1
        tickets.addAll(BallsControllers.decode(intent.getStringExtra(BallIntentHandle.KEY_NUMBERS)))
        binding.rvTickets.layoutManager = LinearLayoutManager(this)
        binding.rvTickets.adapter = adapter
        refresh()
    }

    private fun isSSQ() = lottoType == LottoUtils.LOTTO_TYPE_SSQ

    private fun refresh() {
        rows.clear()
        tickets.forEach { t ->
            rows.add(GroupBallBean(t.redNums.map { BallTypeAndNumberItemBean(it, true) } + t.blueNums.map { BallTypeAndNumberItemBean(it, false) }))
        }
        adapter.notifyDataSetChanged()
        val units = tickets.sumOf { BallsControllers.units(isSSQ(), it) }
        // Cost is bets times PRICE_PER_BET times multiple; three single bets at multiple 2 cost 6
        // × PRICE_PER_BET.
        binding?.tvSummary?.text = getString(R.string.lotto_analysis_summary, units, multiples, units * BallsControllers.PRICE_PER_BET * multiples)
        // The analysis view gets a copy of the list and is skipped when no bets are left.
        if (tickets.isNotEmpty()) binding?.analysisView?.config(lottoType, tickets.toList())
    }

    override fun onChangeGroupListener(position: Int) {
        // Positions outside the list are ignored.
        if (position !in tickets.indices) return
        tickets[position] = BallsControllers.randomTicket(isSSQ())
        refresh()
    }

    override fun onDeleteListener(position: Int) {
        if (position !in tickets.indices) return
        tickets.removeAt(position)
        if (tickets.isEmpty()) finish() else refresh()
    }
}
