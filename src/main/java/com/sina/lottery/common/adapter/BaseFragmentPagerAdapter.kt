package com.sina.lottery.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sina.lottery.common.R
import com.sina.lottery.common.ui.BaseFragment

/**
 * One pager page per fragment of the list, titled with the fragment's title (BaseFragment.title).
 */
open class BaseFragmentPagerAdapter(
    fm: FragmentManager?,
    behavior: Int,
    val fragments: List<Fragment>
) : FragmentPagerAdapter(requireNotNull(fm), behavior) {

    constructor(fm: FragmentManager?, fragments: List<Fragment>) :
            this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
        (fragments.getOrNull(position) as? BaseFragment)?.title

    /**
     * The custom tab view of a TabLayout tab: the page title (tvTabName) over an indicator (ivTab).
     */
    fun getTabView(ctx: Context, position: Int): View {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_custom_tab, null)
        view.findViewById<TextView>(R.id.tvTabName)!!.text = getPageTitle(position)
        return view
    }
}
