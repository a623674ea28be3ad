/*
 * Hosts a two-page pager of club and country team lists under a header area, plus two sort buttons
 * that drive the club list. onViewCreated runs initView, which builds the pager, wires the sort
 * buttons and marks the default sort as selected. binding must already be set by onCreateView
 * before this happens. The single clubFragment instance is both the page at position 0 and the
 * target of the sort clicks.
 */
package com.sina.lottery.gai.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.FragmentSportsTeamBinding
import com.sina.lottery.sports.R

class SportTeamFragment : BaseFragment() {
    lateinit var binding: FragmentSportsTeamBinding
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Kept as a field, not created in initViewPager, so the sort listeners and the pager share the
     * same instance.
     */
    private val clubFragment = TeamClubFragment()

    /**
     * 初始化排序按钮事件监听器。
     * 设置排序按钮（默认/身价）的点击监听，切换时更新选中状态并调整俱乐部列表的排序顺序。
     */
    private fun initListener() {
        // Selection is exclusive. Each click clears the other button, marks itself, and then asks
        // the club list to restore or reorder its rows.
        binding.sortDefault.setOnClickListener {
            binding.sortMarketValue.isSelected = false
            it.isSelected = true
            clubFragment.showOriginalOrder()
        }
        binding.sortMarketValue.setOnClickListener {
            binding.sortDefault.isSelected = false
            it.isSelected = true
            clubFragment.sortByMarketValue()

        }
    }

    private fun initView() {
        initViewPager()
        initListener()
        selectClubTab()
    }

    /**
     * 初始化ViewPager及其适配器。
     * 清空旧数据，设置标题并创建Fragment列表（俱乐部、国家队），再绑定页面切换监听器。
     */
    private fun initViewPager() {
        // Cleared first so that a rebuilt view does not append the two pages a second time.
        fragments.clear()
        clubFragment.title = "FIFA俱乐部"
        val countryFragment = TeamCountryFragment()
        countryFragment.title = "FIFA国家队"
        fragments.add(clubFragment)
        fragments.add(countryFragment)
        val adapter = BaseFragmentPagerAdapter(childFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // Sets the headers for page 0 directly, because onPageSelected does not fire for the page
        // shown at start.
        initTabVisibility()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Positions follow the order the pages were added: 0 is the club list and 1 the
                // country list. Each page shows its own header and hides the other.
                when (position) {
                    0 -> {
                        binding.clubHeader.visibility = View.VISIBLE
                        binding.countryHeader.visibility = View.GONE
                    }
                    1 -> {
                        binding.countryHeader.visibility = View.VISIBLE
                        binding.clubHeader.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }
    /**
     * 默认选中默认排序按钮。
     */
    private fun selectClubTab() {
        // Only the default button is marked. The club list starts in its loaded order, so no sort
        // call is needed here.
        binding.sortDefault.isSelected = true
    }

    /**
     * 初始化页头可见性。
     * 显示俱乐部页头部，隐藏国家队页头部。
     */
    private fun initTabVisibility() {
        binding.clubHeader.visibility = View.VISIBLE
        binding.countryHeader.visibility = View.GONE
    }
    /**
     * 创建Fragment的视图。
     * 通过DataBindingUtil加载布局fragment_sports_team，初始化binding并返回根视图。
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sports_team, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


}
