/*
 * Each setData call builds a new horizontal layout manager and adapter, so calling it again
 * replaces the whole row. A null list gives an empty row. Each item shows its league (empty when
 * null), its kick-off text and the two teams joined by "VS".
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ItemFocusMatchBinding
import com.sina.lottery.common.databinding.ViewFocusMatchBinding
import com.sina.lottery.common.entity.ExpertMatchEntity

/** A row of upcoming matches (league, kick-off, teams) at the head of an expert home. */
class FocusMatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: ViewFocusMatchBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_focus_match, this, true)

    /** football: the matches are football ones (else basketball, whose home team is named second). */
    fun setData(football: Boolean, matches: List<ExpertMatchEntity>?) {
        binding.rvFocusMatch.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFocusMatch.adapter = object : BaseQuickAdapter<ExpertMatchEntity, BaseDataBindingHolder<ItemFocusMatchBinding>>(
            R.layout.item_focus_match, matches.orEmpty().toMutableList()
        ) {
            override fun convert(holder: BaseDataBindingHolder<ItemFocusMatchBinding>, item: ExpertMatchEntity) {
                // When a holder has no data binding, its row is left unfilled.
                holder.dataBinding?.apply {
                    tvFocusLeague.text = item.league ?: ""
                    tvFocusTime.text = item.matchTimeMDHM
                    // For example, with team1 "A" and team2 "B", football shows "A VS B" and any
                    // other sport shows "B VS A".
                    tvFocusTeams.text = if (football) "${item.team1} VS ${item.team2}" else "${item.team2} VS ${item.team1}"
                }
            }
        }
    }
}
