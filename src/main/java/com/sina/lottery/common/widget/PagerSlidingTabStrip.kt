/*
 * Keeps a row of tab labels in step with a ViewPager. setViewPager hooks page changes, and
 * notifyDataSetChanged builds one TextView per adapter page. Both paths end in updateTabStyles,
 * which recolours the tabs around the index in current, scrolls the chosen tab to the middle and
 * triggers onDraw to paint the indicator under it. Two optional hooks can veto page changes:
 * vpShouldIntercept for swipes and onIntercept for taps.
 */
package com.sina.lottery.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tab titles over a ViewPager, one per page (the adapter's page titles), with an
 * indicator under the current one. A tap selects the page; a swipe or tap to a page that the
 * intercept listeners refuse is turned back.
 */
class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val tabsContainer = LinearLayout(context)
    private var pager: ViewPager? = null
    private var current = 0
    /**
     * Colours are ARGB. All sizes in this class, both the dp-converted defaults and the setter
     * values, are pixels.
     */
    private var textColor = Color.parseColor("#FF666666")
    private var selectedTextColor = Color.parseColor("#FF222222")
    private var shouldExpand = false
    private var selectedTabBold = false
    private var tabMargin = dp(12f)
    private var indicatorHeight = dp(3f)
    /**
     * 0 means the indicator is as wide as its tab.
     */
    private var indicatorWidth = 0
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFEE0A24") }
    private var vpShouldIntercept: ((Int) -> Boolean)? = null
    private var onIntercept: ((Int) -> Unit)? = null
    private var titles: Array<out String> = emptyArray()
    private var tabSelectedListener: OnTabSelectedListener? = null

    /** Hears taps on the tabs: on another page's tab, or again on the current one. */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }

    init {
        // The tab row is stretched to the strip's width, which the weighted tabs of shouldExpand
        // need.
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // Without this, a ViewGroup skips onDraw and the indicator would never be painted.
        setWillNotDraw(false)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun dp(v: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()

    fun setViewPager(viewPager: ViewPager?) {
        // A null pager leaves the strip as it was.
        pager = viewPager ?: return
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A refused page is undone without animation. That jump fires onPageSelected
                // again, which asks about the old index.
                if (vpShouldIntercept?.invoke(position) == true) {
                    viewPager.setCurrentItem(current, false)
                    return
                }
                current = position
                updateTabStyles()
            }
        })
        current = viewPager.currentItem
        notifyDataSetChanged()
    }

    /** Rebuilds the tabs from the pager's adapter. */
    fun notifyDataSetChanged() {
        val adapter = pager?.adapter ?: return
        tabsContainer.removeAllViews()
        // With titles of length 2 and 3 pages, tabs 0 and 1 use the given titles and tab 2 uses
        // the adapter's title.
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = titles.getOrNull(i) ?: adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setPadding(tabMargin, 0, tabMargin, 0)
            tab.setOnClickListener { onTabClick(i) }
            // Expanded tabs share the width equally by weight; otherwise each tab is as wide as
            // its text plus padding.
            val lp = if (shouldExpand) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            tabsContainer.addView(tab, lp)
        }
        current = pager?.currentItem ?: 0
        updateTabStyles()
    }

    private fun onTabClick(position: Int) {
        // Reselect versus select is judged against the page shown before this tap.
        tabSelectedListener?.let { if (position == current) it.onTabReselected(position) else it.onTabSelected(position) }
        val listener = onIntercept
        // With onIntercept set, the strip never moves the pager itself.
        if (listener != null) listener(position) else pager?.currentItem = position
    }

    private fun updateTabStyles() {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as TextView
            val selected = i == current
            tab.isSelected = selected
            tab.setTextColor(if (selected) selectedTextColor else textColor)
            tab.typeface = if (selected && selectedTabBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Centres the chosen tab: a tab with left 300 and width 100 in a 400-wide strip scrolls to
        // 150. The scroll view clamps this at the ends, and an index past the last tab skips the
        // scroll.
        tabsContainer.getChildAt(current)?.let { smoothScrollTo(it.left - width / 2 + it.width / 2, 0) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabsContainer.getChildAt(current) ?: return
        // With tab left 100, width 80 and indicator width 40, the indicator runs from 120 to 160,
        // indicatorHeight tall at the bottom. It is drawn in content coordinates, so it scrolls
        // with the tabs.
        val w = if (indicatorWidth > 0) indicatorWidth else tab.width
        val left = tab.left + (tab.width - w) / 2f
        canvas.drawRect(left, (height - indicatorHeight).toFloat(), left + w, height.toFloat(), indicatorPaint)
    }

    fun getCurrentPosition(): Int = current

    /** Titles the tabs in order, in place of the adapter's page titles. */
    fun setTitles(vararg titles: String) {
        this.titles = titles
        notifyDataSetChanged()
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        tabSelectedListener = listener
    }

    /** Asked before a swipe lands on a page: true turns the pager back to the current page. */
    fun setVpShouldInterceptListener(listener: (Int) -> Boolean) {
        vpShouldIntercept = listener
    }

    /** Takes over tab taps: the listener decides whether to move the pager. */
    fun setOnInterceptListener(listener: (Int) -> Unit) {
        onIntercept = listener
    }

    fun setTextColor(color: Int) {
        textColor = color
        updateTabStyles()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        updateTabStyles()
    }

    fun setSelectedTabBold(bold: Boolean) {
        selectedTabBold = bold
        updateTabStyles()
    }

    fun setShouldExpand(expand: Boolean) {
        shouldExpand = expand
        notifyDataSetChanged()
    }

    /**
     * The margin is each tab's left and right padding, so the tabs are rebuilt.
     */
    fun setTabMarginLeftAndRight(margin: Int) {
        tabMargin = margin
        notifyDataSetChanged()
    }

    /**
     * Only the indicator changes, so a redraw is enough.
     */
    fun setIndicatorHeight(height: Int) {
        indicatorHeight = height
        invalidate()
    }

    fun setIndicatorWidth(width: Int) {
        indicatorWidth = width
        invalidate()
    }
}
