/*
 * Member-only number distribution screen with two lottery tabs, each backed by a
 * LottoTypeNumberFragment in a ViewPager with a tab strip. The base onCreate first reads the
 * status from the intent. This class then binds the layout, sets the title, builds the tabs and
 * fragments, and either requests the status or shows the logged-out state. When a network status
 * arrives, the payBack view and every fragment receive the new status string.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.entity.BaseTabEntity
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.databinding.ActivityLottoVipNumberDistributionBinding
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.sports.R

@Route(path = "/lottoVip/lottoVipXuanHaoPage")
class LottoNumberDistributionActivity : BaseLottoVipActivity() {

    var binding: ActivityLottoVipNumberDistributionBinding? = null
    var tabList: MutableList<BaseTabEntity> = mutableListOf()

    val fragments: MutableList<BaseFragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_vip_number_distribution)
        initView()
        initData()
    }


    private fun initTabs() {
        // The second argument becomes tab.type, which is passed to
        // LottoTypeNumberFragment.newInstance.
        val tab1 = BaseTabEntity("双色球", "101")
        val tab2 = BaseTabEntity("大乐透","201")
        tabList.add(tab1)
        tabList.add(tab2)
    }

    private fun initData() {
        initTabs()
        // initTabs must run first, because one fragment is built for each entry in tabList.
        // Calling initData again would add duplicate tabs and fragments.
        initFragments()
        if (!userService.isLoggedIn()) {
            notLoginUI()
        } else {
            getVipStateBeanNet()
        }
    }

    private fun initFragments() {
        for (tab in tabList) {
            val baseFragment = LottoTypeNumberFragment.newInstance(tab.type)
            // Fragments start with the status from the intent, or "-1" if none was given, until a
            // network result replaces it.
            baseFragment.updateVipState(getVipStateStr())
            baseFragment.setTitle(tab.title)
            fragments.add(baseFragment)
        }

        val fragmentAdapter =
            BaseFragmentPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        binding?.vpBet?.adapter = fragmentAdapter
        binding?.sTabBet?.setViewPager(binding?.vpBet)
    }

    private fun initTitle() {
        val color = ContextCompat.getColor(this, R.color.vip_black)
        with(binding?.title) {
            this?.toolbar?.setBackgroundColor(color)
            this?.ivLeft?.setImageResource(R.drawable.icon_back)
            this?.tvTitle?.text = "会员专属权益"
            this?.lltLeft?.setOnClickListener { finish() }
        }
    }

    private fun initView() {
        initTitle()
    }

    override fun getVipStateNetSuccess(lottoVipStateBean: LottoVipStateBean) {
        // super runs first so getVipStateStr returns the new status before the views are updated.
        super.getVipStateNetSuccess(lottoVipStateBean)
        binding?.let {
            it.payBack.updateVipState(null, getVipStateStr(), false)

            for (baseFragment in fragments) {
                if (baseFragment is LottoTypeNumberFragment) {
                    //刷新状态
                    baseFragment.updateVipState(getVipStateStr())
                }
            }
        }
    }

    override fun notLoginUI() {
        // Uses whatever status is stored, either from the intent or "-1", since there is no
        // network result for a logged-out user.
        binding?.payBack?.updateVipState(null, getVipStateStr(), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base onDestroy has unregistered the receiver, so no broadcast can reach
        // the unbound views.
        binding?.unbind()
    }


}
