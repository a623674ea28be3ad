/*
 * Gives TabLayout tabs custom views from the adapter and restyles them when selection changes.
 * initCustomTabs fills in every tab that lacks a custom view. updateTabStyle rebuilds a missing
 * view the same way, then switches the text weight, the text size and the indicator image's
 * visibility.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sina.lottery.common.R
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter

/**
 * @Description tabLayout交互
 */
object TabCustomizer {

    fun initCustomTabs(mTabLayout: TabLayout, adapter: BaseFragmentPagerAdapter, ctx: Context){
        val tabCount: Int = mTabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = mTabLayout.getTabAt(i)
            // Tabs that already have a custom view keep it, so calling this again does not replace
            // views.
            if (tab != null && tab.customView == null) {
                tab.customView = adapter.getTabView(ctx,i)
            }
        }

    }

    fun updateTabStyle(selected: Boolean, tab: TabLayout.Tab,adapter:BaseFragmentPagerAdapter,ctx: Context) {
        var customView = tab.customView
        // 如果 customView 为空，需要重新设置
        if (customView == null) {
            customView = adapter.getTabView(ctx,tab.position)
            tab.customView = customView
        }
        // Both lookups are null-safe, so a custom view lacking tvTabName or ivTab is restyled only
        // in part.
        val textView: TextView? = customView?.findViewById(R.id.tvTabName)
        val imageView: ImageView? = customView?.findViewById(R.id.ivTab)
        if (selected) {
            // 选中状态
            textView?.setTypeface(null, Typeface.BOLD)
            imageView?.visibility = View.VISIBLE
            textView?.textSize = 21F
        } else {
            // 未选中状态
            imageView?.visibility = View.INVISIBLE
            textView?.setTypeface(null, Typeface.NORMAL)
            textView?.textSize = 19F
        }
    }
}
