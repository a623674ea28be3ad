/*
 * config must run first: it sets lottery, colour and mode, fills both boards with the same
 * numbers, and wires each board's taps to toggle with the other board as partner. toggle caps each
 * board and clears the same number on the partner board, so a number picked as banker is dropped
 * as a drag ball and the reverse. Every change calls onSelectedChange, and the owner reads the
 * picks back through the getters below.
 */
package com.sina.lottery.gai.lotto.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.common.entity.BallTypeAndNumberItemBean
import com.sina.lottery.gai.databinding.ViewSelectRedAndBlueBallBinding
import com.sina.lottery.gai.lotto.adapter.RedOrBlueBallSelectAdapter
import com.sina.lottery.gai.lotto.handle.BallMatrixUtils
import com.sina.lottery.gai.lotto.handle.BallsControllers
import com.sina.lottery.sports.R

/**
 * A board of red (front) or blue (back) balls to pick from. A red board off the matrix offers
 * dan-tuo ("胆拖"): a second board of bankers, at most pick - 1 of them, none also picked as a
 * drag ball. A matrix red board takes at most BallMatrixUtils.MAX_RED balls.
 */
class SelectRedOrBlueBallView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {
    val binding: ViewSelectRedAndBlueBallBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_select_red_and_blue_ball, this, true)

    private var isSSQ = true
    private var isRed = true
    private var isMatrix = false
    private var listener: BallsControllers.OnBallSelectedChangeListener? = null
    private val balls = mutableListOf<BallTypeAndNumberItemBean>()
    private val dans = mutableListOf<BallTypeAndNumberItemBean>()
    private var danMode = false

    fun config(isSSQ: Boolean, isRed: Boolean, isMatrix: Boolean, listener: BallsControllers.OnBallSelectedChangeListener) {
        this.isSSQ = isSSQ
        this.isRed = isRed
        this.isMatrix = isMatrix
        this.listener = listener
        val zone = context.getString(if (isRed) (if (isSSQ) R.string.lotto_red_ball else R.string.lotto_front_ball) else (if (isSSQ) R.string.lotto_blue_ball else R.string.lotto_back_ball))
        // The title's minimum is the normal pick count plus one on a matrix red board; a count of
        // 6 would read as 7 there.
        val least = BallsControllers.pickCount(isSSQ, isRed) + if (isMatrix && isRed) 1 else 0
        binding.tvTitle.text = context.getString(R.string.lotto_select_title, zone, least)
        balls.clear()
        balls.addAll(BallsControllers.numbers(isSSQ, isRed).map { BallTypeAndNumberItemBean(it, isRed) })
        dans.clear()
        // Both boards come from the same number list, so a position holds the same number on each;
        // toggle relies on that to clear the partner.
        dans.addAll(BallsControllers.numbers(isSSQ, isRed).map { BallTypeAndNumberItemBean(it, isRed) })
        binding.rvBalls.layoutManager = GridLayoutManager(context, 7)
        binding.rvBalls.adapter = RedOrBlueBallSelectAdapter(balls, isRed).apply {
            // toggle refreshes both boards only when selecting, so the tapped board is notified
            // here for deselecting too.
            setOnItemClickListener { a, _, position -> toggle(balls, dans, position, false); a.notifyDataSetChanged() }
        }
        binding.rvDans.layoutManager = GridLayoutManager(context, 7)
        binding.rvDans.adapter = RedOrBlueBallSelectAdapter(dans, isRed).apply {
            setOnItemClickListener { a, _, position -> toggle(dans, balls, position, true); a.notifyDataSetChanged() }
        }
        // Only a red board off the matrix shows the switch; blue and matrix boards stay out of
        // dan-tuo, since nothing else turns danMode on.
        binding.tvDanTuo.visibility = if (isRed && !isMatrix) View.VISIBLE else View.GONE
        binding.tvDanTuo.setOnClickListener { setDanMode(!danMode) }
        // Starting in plain mode also calls the listener once.
        setDanMode(false)
    }

    private fun setDanMode(on: Boolean) {
        danMode = on
        binding.tvDanTuo.isSelected = on
        binding.groupDans.visibility = if (on) View.VISIBLE else View.GONE
        // Leaving dan-tuo clears every banker so none come back on re-entry; the drag picks stay.
        if (!on) dans.forEach { it.isSelected = false }
        binding.rvDans.adapter?.notifyDataSetChanged()
        listener?.onSelectedChange()
    }

    private fun toggle(board: List<BallTypeAndNumberItemBean>, other: List<BallTypeAndNumberItemBean>, position: Int, isDan: Boolean) {
        val ball = board[position]
        // Only selecting is capped; deselecting always goes through.
        if (!ball.isSelected) {
            val picked = board.count { it.isSelected }
            // Off dan-tuo and the matrix the cap is the board size, in effect no cap; with a cap
            // of 5 and 5 picked, a sixth tap shows the toast and changes nothing.
            val max = when {
                isDan -> BallsControllers.maxDanCount(isSSQ)
                isMatrix && isRed -> BallMatrixUtils.MAX_RED
                else -> board.size
            }
            if (picked >= max) {
                ToastUtils2.show(context, context.getString(R.string.lotto_select_max, max))
                return
            }
            other[position].isSelected = false
            binding.rvDans.adapter?.notifyDataSetChanged()
            binding.rvBalls.adapter?.notifyDataSetChanged()
        }
        ball.isSelected = !ball.isSelected
        listener?.onSelectedChange()
    }

    /** The picked balls ("01"), the drag balls while in dan-tuo. */
    fun getSelectedBalls(): List<String> = balls.filter { it.isSelected }.map { it.number }

    /** The bankers, empty off dan-tuo. */
    fun getSelectedDanBalls(): List<String> = if (danMode) dans.filter { it.isSelected }.map { it.number } else emptyList()

    /** Whether the board is in dan-tuo. */
    fun isSearchTitan(): Boolean = danMode
}
