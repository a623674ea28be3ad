/*
 * Builds the lotto VIP home on BaseLottoVipActivity, using its vipStateBean and getVipStateStr.
 * The page draws once from the state it already has, then asks the server. It redraws through
 * showState when the answer arrives or when the base reports no login. Each member page receives
 * the current state string as "KEY_VIP_STATE_STR" when opened.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.router.Router
import com.sina.lottery.gai.databinding.ActivityLottoVipGuideBinding
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.sports.R

/**
 * The lotto VIP home: the member's badge and expiry (renew opens the purchase page), the buy bar
 * for those who are not members, and the members' pages: number distribution, free docs, coupon
 * packs, questions and customer service.
 */
@Route(path = "/lottoVip/lottoVipHomePage")
class LottoVipCenterActivity : BaseLottoVipActivity() {
    var binding: ActivityLottoVipGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoVipGuideBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_vip_guide)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_vip_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        binding.tvNumber.setOnClickListener { open("/lottoVip/lottoVipXuanHaoPage") }
        binding.tvFreeDocs.setOnClickListener { open("/lottoVip/lottoVipFreeDocsPage") }
        binding.tvCoupons.setOnClickListener { open("/lottoVip/lottoVipCouponPackagePage") }
        binding.tvQa.setOnClickListener { open("/lottoVip/questionAndAnswer") }
        binding.tvKefu.setOnClickListener { open("/lottoVip/vipKeFu") }
        showState()
        // The page is drawn before the request so it shows something meanwhile; the answer redraws
        // it.
        getVipStateBeanNet()
    }

    private fun open(path: String) {
        // The state string is read at click time, so a page opened after the answer receives the
        // fresh state.
        Router.navigate(path, mapOf("KEY_VIP_STATE_STR" to getVipStateStr()))
    }

    private fun showState() {
        val binding = binding ?: return
        binding.topView.bind(vipStateBean) { Router.navigate("/lottoVip/lottoVipPurchasePage") }
        binding.payView.updateVipState(null, getVipStateStr(), false)
    }

    override fun getVipStateNetSuccess(lottoVipStateBean: LottoVipStateBean) {
        // super runs first, and showState reads the state only after it.
        super.getVipStateNetSuccess(lottoVipStateBean)
        showState()
    }

    override fun notLoginUI() {
        showState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released after the base's own teardown.
        binding?.unbind()
    }
}
