/*
 * Activity that hosts one smart lottery fragment. The paoHomeType extra picks between the digital
 * lottery screen ("szc") and the sports one, and it also sets the toolbar title. onCreate sets the
 * status bar style, binds the layout, sets up the top bar and places the chosen fragment in
 * flMain.
 */
package com.sina.lottery.gai.expert.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.common.ui.setMarginTop
import com.sina.lottery.common.ui.setStatusBarStyle
import com.sina.lottery.hero.databinding.ActivitySportsAiHomeBinding
import com.sina.lottery.hero.ui.DigitalLotteryIntelligentFragment
import com.sina.lottery.hero.ui.SportsLotteryIntelligentFragment
import com.sina.lottery.sports.R

@Route(path = "/qt/AIHeroHome")
class SportsLotteryIntelligentActivity : BaseActivity() {
    /** @param isSzc 是否是数字彩。false，竞彩 */
    private fun switchFragment(isSzc: Boolean) {
        val fragment =
            if (isSzc) DigitalLotteryIntelligentFragment.newInstance() else SportsLotteryIntelligentFragment.newInstance()
        // replace leaves one fragment in flMain. commitAllowingStateLoss does not throw if state
        // is already saved, but the change can then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.flMain, fragment).commitAllowingStateLoss()
    }

    private fun setupTopBar(binding: ActivitySportsAiHomeBinding, isSzc: Boolean) {
        binding.llTopView.tvTitle.text = if (isSzc) "智能数字彩" else "智能竞技彩"
        binding.llTopView.toolbar.setMarginTop()
        // 返回
        binding.llTopView.ivBack.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or any value other than "szc" selects the sports screen.
        val isSzc = intent.getStringExtra("paoHomeType")=="szc"
        setStatusBarStyle()
        val binding = DataBindingUtil.setContentView<ActivitySportsAiHomeBinding>(this, R.layout.activity_sports_ai_home)
        setupTopBar(binding, isSzc)
        switchFragment(isSzc)
    }
}
