/*
 * Shows a membership guide screen whose texts, benefit views and purchase button are filled from a
 * cached member config. onCreate binds the layout, sets up the title bar and calculator icon, then
 * runs initData. Logged-in users have their member status requested through a presenter, and both
 * the success and failure callbacks refresh the page. Logged-out users get the refresh at once
 * with the default status "0". The purchase button opens the recharge route with request code 100,
 * and a RESULT_OK for that code closes this screen.
 */
package com.sina.lottery.gai.vip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sina.lottery.base.utils.rank_utils.TextSpanHelper
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityVipGuideBinding
import com.sina.lottery.gai.vip.VipStateReporter
import com.sina.lottery.gai.vip.callback.VipStateCallback
import com.sina.lottery.gai.vip.presenter.VipStatePresenter
import com.sina.lottery.gai.update.service.VipConfigBiz
import com.sina.lottery.gai.vip.entity.VipConfigBean
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.gai.vip.ui.view.VipComputerDialog
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserService

@Route(path = "/member/guide")
class VipGuideActivity : BaseActivity() {

    /**
     * Member status passed to the benefit views, the button and reports. It starts at "0" and
     * changes only when the presenter returns a non-null status, so a failed request keeps the
     * current value.
     */
    var state: String = "0"
    private var binding: ActivityVipGuideBinding? = null

    /**
     * Stays null until bindPurchaseButton runs. Until then, tapping the calculator icon does
     * nothing.
     */
    private var calculatorDialog: VipComputerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and initData, because both of them read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_guide)
        initView()
        initData()
    }

    private fun initTitle() {
        with(binding?.lltBack) {
            this?.toolbar?.setBackgroundColor(ContextCompat.getColor(this@VipGuideActivity, R.color.vip_black))
            this?.ivLeft?.setImageResource(R.drawable.icon_back)
            this?.tvTitle?.text = getString(R.string.pao_vip)
            this?.lltLeft?.setOnClickListener { finish() }
        }
    }

    private fun initView() {
        initTitle()
        binding?.notLoginLlt?.picCalculator?.setOnClickListener {
            showCalculatorDialog()
        }

    }

    private fun initData() {
        // Only the cached config is read here; nothing is fetched. If the cache is empty, the tip,
        // the texts and every refreshPageContent call are skipped, but the status request is still
        // sent.
        val biz = VipConfigBiz(this, null)
        val vipConfig = biz.cachedVipConfig
        vipConfig?.let {
            showSaveMoneyTip(it)
            binding?.vipViewBenefit2?.setContent(it)
        }
        // Whichever path runs, refreshPageContent is called at most once per load. So the
        // page-view report is sent at most once.
        if (UserService().isLoggedIn()) {
            VipStatePresenter(
                this@VipGuideActivity,
                object : VipStateCallback {
                    override fun getVipStateFail() {
                        vipConfig?.let {
                            refreshPageContent(state, it)
                        }
                    }

                    override fun getVipStateSuccess(vipState: VipStateBean) {
                        vipState.status?.let {
                            state = it
                        }
                        vipConfig?.let {
                            refreshPageContent(state, it)
                        }
                    }
                }
            ).requestVipState()
        } else {
            vipConfig?.let { refreshPageContent(state, it) }
        }
    }


    @SuppressLint("StringFormatMatches")
    private fun showSaveMoneyTip(config: VipConfigBean) {
        val tipText = getString(R.string.vip_top_tip)
        // saveMoney is put into the vip_top_tip format string. The result is then styled by
        // TextSpanHelper at 1.5x size in color_size_a.
        val tip = String.format(tipText, config.saveMoney)
        val tipTv = binding?.notLoginLlt?.tvVipTip
        tipTv?.text =
            TextSpanHelper.applySizeAndColorSpan(
                tip,
                SpannableStringBuilder(tip),
                1.5f,
                ContextCompat.getColor(this@VipGuideActivity, R.color.color_size_a)
            )
        // setContent runs only from here, so its texts are set only when a cached config exists.
        setContent(config)
    }

    /**
     * Fills three format strings from the config: arrow sale price, today's free arrow count and
     * return money. Each is set only if its view exists in the bound layout.
     */
    fun setContent(vipConfig: VipConfigBean) {

        binding?.layout?.tvArrowPrice?.let {
            val text = getString(R.string.vip_expert_tip1)
            val format = String.format(text, vipConfig.arrowSalePrice)
            it.text = format
        }
        binding?.layout?.tvArrowCount?.let {
            val text = getString(R.string.vip_expert_tip2)
            val format = String.format(text, vipConfig.todayExpertArrowFreeBuyCount)
            it.text = format
        }
        binding?.layout?.vipReturnTitle?.let {
            val text = getString(R.string.vip_return_title)
            val format = String.format(text, vipConfig.returnMoney)
            it.text = format
        }
    }


    /**
     * The same state string goes to the benefit views, the purchase button and the page-view
     * report, so they all agree.
     */
    private fun refreshPageContent(state: String, vipConfig: VipConfigBean) {
        binding?.vipViewBenefit1?.updateState(state)
        binding?.vipViewBenefit3?.updateContent(state, vipConfig)
        bindPurchaseButton(vipConfig, state)
        VipStateReporter.report(this, "vipGuide_page_view", state, false)
    }

    /**
     * 底部按钮样式
     */
    @SuppressLint("StringFormatMatches")
    private fun bindPurchaseButton(vipConfig: VipConfigBean, state: String) {
        // A new dialog is built on every call, replacing the old one. A null image URL is passed
        // as an empty string.
        calculatorDialog = VipComputerDialog(this)
        calculatorDialog?.setImageUrl(vipConfig.saveCalculatorImgUrl ?: "")
        // With no product info the method returns here. The button stays unconfigured, but the
        // calculator dialog above is already usable.
        val info = vipConfig.pdtInfos?.firstOrNull() ?: return

        binding?.openVip?.configure(
            true,
            info.sourcePrice,
            info.salePrice,
            {
                VipStateReporter.report(this, "vipGuide_purchase_btn_click", state, false)

                // Request code 100 must match the check in onActivityResult for this screen to
                // close after a purchase.
                ARouter.getInstance().build("/member/memberRecharge").navigation(this, 100);

            },
            null,
        )
    }

    private fun showCalculatorDialog() {
        calculatorDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled recharge, leaves this screen open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
