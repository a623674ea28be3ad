/*
 * Tabbed "my follow" screen. It always builds the expert follow list, plus a hero follow list when
 * that route yields a fragment. It passes these fragments, together with the tab titles, to the
 * base tabs activity and styles the tab strip. It then picks the starting tab from the "tabId"
 * extra. buildFragments must run before setFragmentList and selectInitialTab, because both use
 * fragments2.
 */
package com.sina.lottery.gai.personal.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.display.DensityUtils
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.expert.ui.FollowExpertListFragment
import com.sina.lottery.sports.R

@Route(path = "/personal/myFollow")
class MyFollowActivity : BaseTabsForPersonalActivity() {
    /**
     * Filled in onCreate; the same list object is handed to the base class and searched by
     * selectInitialTab.
     */
    private val fragments2 = mutableListOf<Fragment>()
    fun getFragments(): List<Fragment> {
        return fragments2
    }

    private fun buildFragments(): List<Fragment> {
        fragments2.add(FollowExpertListFragment.newInstance(false))

        // A null route result leaves only the expert tab; the tab id set here is what
        // selectInitialTab matches against.
        val fragment = Router.getARouter().build("/hero/heroFollowHeroList").navigation() as BaseFragment?
        fragment?.setTabId("follow_hero")
        fragment?.let {
            fragments2.add(it)
        }

        return fragments2
    }

    private fun selectInitialTab() {
        val tabId = intent.getStringExtra("tabId")
        // The last fragment whose tab id matches wins; no match falls back to the first tab
        val targetIndex = if (tabId.isNullOrBlank()) 0 else {
            // For example, "follow_hero" gives index 1 when the hero fragment was appended after
            // the expert one.
            fragments2.indexOfLast {
                (it as? BaseFragment)?.getTabId() == tabId
            }.let { if (it >= 0) it else 0 }
        }
        setCurrentTab(targetIndex)
    }

    override fun initView() {
        // The base setup runs first; the calls below then give tabs their natural width with 15dp
        // side margins and a bold selected tab.
        super.initView()
        tabStrip.setShouldExpand(false)
        tabStrip.setTabMarginLeftAndRight(DensityUtils.dp2px(this, 15))
        tabStrip.setSelectedTabBold(true)
        resources?.let {
            tabStrip.setSelectedTextColor(it.getColor(R.color.color_size_b))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buildFragments()
        setPageTitle(R.string.my_follow_title)
            .setFragmentList(fragments2)
            .setTitles(R.array.my_follow_tabs)
            .init()
        // Set after init(), converting dp to pixels: an indicator 3dp tall and 20dp wide.
        tabStrip.setIndicatorHeight(SizeUtils.dp2px(3.0f))
        tabStrip.setIndicatorWidth(SizeUtils.dp2px(20.0f))
        // Runs last, once the fragments and tabs exist.
        selectInitialTab()
    }

}
