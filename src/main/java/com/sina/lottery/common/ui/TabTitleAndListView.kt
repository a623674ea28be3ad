/*
 * Inflates a heading and a horizontal tab list, and setData fills both and wires the taps. The tab
 * objects carry their own selected flags. A tap rewrites the flags across the list, redraws it and
 * then calls the caller's handler. getSelectedPos reads the same objects, so it reflects the last
 * tap.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sina.lottery.common.R
import com.sina.lottery.common.adapter.TitleTabAdapter
import com.sina.lottery.common.entity.TitleAndSelectedFlag

/**
 * A section heading with a row of tab titles beside it; a tap selects that tab (only one at a
 * time) and is passed on.
 */
class TabTitleAndListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val titleView: TextView
    private val tabList: RecyclerView
    private var tabs: List<TitleAndSelectedFlag> = emptyList()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_tab_title_and_list, this, true)
        titleView = findViewById(R.id.tvSectionTitle)
        tabList = findViewById(R.id.rvSectionTabs)
        tabList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * indexOfFirst gives -1 when nothing is selected, which becomes 0. An empty list, or one with
     * no selected tab, therefore reports the first position.
     */
    fun getSelectedPos(): Int = tabs.indexOfFirst { it.selected }.coerceAtLeast(0)

    fun setData(title: String, list: List<TitleAndSelectedFlag>, onTabClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        titleView.text = title
        tabs = list
        // An empty list hides the tab row and leaves only the heading.
        tabList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        val adapter = TitleTabAdapter(list)
        adapter.setOnItemClickListener { a, view, position ->
            list.forEachIndexed { i, tab -> tab.selected = i == position }
            a.notifyDataSetChanged()
            onTabClick(a, view, position)
        }
        tabList.adapter = adapter
    }
}
