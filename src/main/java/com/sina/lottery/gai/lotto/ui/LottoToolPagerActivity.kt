/*
 * Shared base of the number tools. A subclass supplies the title and one page fragment per
 * lottery, and onCreate puts the 双色球 page first and the 大乐透 page second in a pager with a tab
 * strip.
 */
package com.sina.lottery.gai.lotto.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.ActivityLottoSelectNumberBinding
import com.sina.lottery.gai.lotto.utils.LottoUtils
import com.sina.lottery.sports.R

/**
 * A number tool with a 双色球 and a 大乐透 tab; the extra "lottoType" ("201") opens on 大乐透.
 */
abstract class LottoToolPagerActivity : BaseActivity() {
    var binding: ActivityLottoSelectNumberBinding? = null

    abstract fun pageTitle(): Int

    /**
     * Called twice, true for 双色球 and false for 大乐透; each call's fragment becomes its own page.
     */
    abstract fun page(isSSQ: Boolean): BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoSelectNumberBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_select_number)
        this.binding = binding
        binding.title.tvTitle.setText(pageTitle())
        binding.title.lltLeft.setOnClickListener { finish() }
        val pages: List<Fragment> = listOf(
            page(true).apply { title = LottoUtils.LOTTO_TYPE_CN_SSQ },
            page(false).apply { title = LottoUtils.LOTTO_TYPE_CN_DLT },
        )
        // Only the visible tab's fragment is resumed; the other waits at started.
        binding.viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages)
        binding.tabStrip.setViewPager(binding.viewPager)
        // Index 1 is the 大乐透 page by the order above; any other or missing extra stays on 双色球.
        if (intent.getStringExtra("lottoType") == LottoUtils.LOTTO_TYPE_DLT) binding.viewPager.currentItem = 1
    }
}
