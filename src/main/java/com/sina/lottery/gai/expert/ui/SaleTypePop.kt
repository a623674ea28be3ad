/*
 * Popup that lists SubTab entries as a single-select list. Before the adapter is built,
 * ensureCheckedTab makes sure some tab is checked. A click unchecks all tabs, checks the clicked
 * one, redraws, reports the position and tab to the listener and dismisses. showSaleTypePop only
 * sets how the popup aligns to its background.
 */
package com.sina.lottery.gai.expert.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lottery.base.view.DividerDecoration
import com.sina.lottery.gai.expert.adapter.SaleTypeAdapter
import com.sina.lottery.gai.expert.entity.SubTab
import com.sina.lottery.sports.R
import razerdp.basepopup.BasePopupWindow

class SaleTypePop(ctx: Context, private val list: List<SubTab>, private val itemClickListener: SubTabSelectListener) :
    BasePopupWindow(ctx) {
    private var adapter: SaleTypeAdapter? = null

    /**
     * Marks the first tab only when none is checked; several checked tabs are left as they are,
     * and an empty list is left untouched.
     */
    private fun ensureCheckedTab() {
        if (list.isEmpty()) return
        val checkedTabList = list.filter { it.isChecked }
        if (checkedTabList.isEmpty()) list[0].isChecked = true
    }

    init {
        contentView = createPopupById(R.layout.pop_rv)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        ensureCheckedTab()
        // The adapter gets a new list holding the same SubTab objects, so isChecked changes made
        // through list show in it.
        adapter = SaleTypeAdapter(list.toMutableList())
        adapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                list.forEach { it.isChecked = false }
                list[position].isChecked = true
                adapter.notifyDataSetChanged()
                itemClickListener.onSubTabSelected(position, list[position])
                dismiss()
            }
            rv.adapter = this
        }
        addDivider(rv)

    }

    private fun addDivider(rv: RecyclerView) {
        val decoration = DividerDecoration.Builder().setColorRes(R.color.divider_color).setHeight(1)
            .setShowTopDivider(false).setHideLastDivider(true).build()
        rv.addItemDecoration(decoration)
    }

    /**
     * Sets alignment to the top of the background; it does not show the popup itself.
     */
    fun showSaleTypePop() {
        setAlignBackground(true)
        setAlignBackgroundGravity(Gravity.TOP)
    }
}
