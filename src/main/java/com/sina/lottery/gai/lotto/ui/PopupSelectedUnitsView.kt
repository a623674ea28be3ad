package com.sina.lottery.gai.lotto.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.common.entity.GroupBallRedBlueListBean
import com.sina.lottery.gai.databinding.ViewClearOrConfirmNumberBinding
import com.sina.lottery.gai.lotto.handle.BallMatrixUtils
import com.sina.lottery.gai.lotto.handle.BallsControllers
import com.sina.lottery.sports.R

/**
 * The bottom bar of the number tools: how many bets the picks make and what they cost at the
 * chosen multiple (1-99), the follow-on ("追号") tick, and "选好了", which passes the bets on when
 * there is at least one and no more than MAX_UNITS.
 */
class PopupSelectedUnitsView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewClearOrConfirmNumberBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_clear_or_confirm_number, this, true)

    interface OnConfirmListener {
        fun onConfirm(units: String, multiples: String, isZhuiHao: Boolean)
    }

    private var isSSQ = true
    private var isMatrix = false
    var units = 0L
        private set
    var multiples = 1
        private set

    fun config(isSSQ: Boolean, isMatrix: Boolean, listener: OnConfirmListener) {
        this.isSSQ = isSSQ
        this.isMatrix = isMatrix
        binding.tvMinus.setOnClickListener { setMultiples(multiples - 1) }
        binding.tvPlus.setOnClickListener { setMultiples(multiples + 1) }
        binding.ivZhuiHao.setOnClickListener { it.isSelected = !it.isSelected }
        binding.tvConfirm.setOnClickListener {
            when {
                units <= 0 -> ToastUtils2.show(context, context.getString(R.string.lotto_select_at_least_one))
                units > MAX_UNITS -> ToastUtils2.show(context, context.getString(R.string.lotto_select_too_many, MAX_UNITS))
                else -> listener.onConfirm("$units", "$multiples", binding.ivZhuiHao.isSelected)
            }
        }
        updateBallUnitAndMoney(emptyList(), true)
    }

    private fun setMultiples(m: Int) {
        multiples = m.coerceIn(1, MAX_MULTIPLES)
        showTotal()
    }

    /** Counts the bets of the tickets (a matrix's bets when the bar serves the matrix). */
    fun updateBallUnitAndMoney(tickets: List<GroupBallRedBlueListBean>, show: Boolean) {
        units = tickets.sumOf {
            if (isMatrix) BallMatrixUtils.matrixTickets(isSSQ, it.redNums, it.blueNums).size.toLong()
            else BallsControllers.units(isSSQ, it)
        }
        binding.tvUnits.visibility = if (show) View.VISIBLE else View.GONE
        showTotal()
    }

    private fun showTotal() {
        binding.tvMultiples.text = "$multiples"
        binding.tvUnits.text = context.getString(R.string.lotto_units_money, units, units * BallsControllers.PRICE_PER_BET * multiples)
    }

    companion object {
        const val MAX_UNITS = 10000L
        const val MAX_MULTIPLES = 99
    }
}
