/*
 * Shows the notice a user must read before closing the account. It builds the consequences as
 * three colored text parts. The user must tick an agreement toggle before Next is enabled, and
 * Next then shows an agreement dialog whose confirm action routes to the phone-verification
 * screen. A receiver listens for the "login_status_changed" broadcast and closes the screen once
 * the user is logged out; it is registered in onCreate and unregistered in onDestroy. The binding
 * is set before initView because every helper reads views through it.
 */
package com.sina.lottery.gai.personal.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.frame.BroadcastHelper
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.common.widget.AgreementDialog
import com.sina.lottery.gai.databinding.ActivityCloseAccountNeedToKnowBinding
import com.sina.lottery.sports.R
import com.sina.lottery.user.entity.UserCenterEntity

@Route(path = "/personal/closingAccountNeedToKnow")
class ClosingAccountNeedToKnowActivity : BaseActivity() {
    /**
     * Mirrors the agreement toggle: each tap flips it and copies it to the toggle's selected state
     * and to Next's enabled state.
     */
    private var agreed = false
    /**
     * Acts only on logout: each broadcast on the registered action re-reads userService.isLogin()
     * and finishes the screen when it is false, so the flow cannot continue without a session.
     */
    private val loginStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.debug("jdoe","onReceive")
            val loggedIn = userService.isLogin()
            if (!loggedIn) {
                finish()
            }
        }
    }
    private lateinit var binding: ActivityCloseAccountNeedToKnowBinding

    private fun navigateToVerifyPhone() {
        // Same path as the @Route on ClosingAccountActivity, so this opens the phone-verification
        // step.
        ARouter.getInstance().build("/personal/closingAccountVerifyPhone").navigation()
    }

    private fun initListener() {
        BroadcastHelper.getRegisterBuilder()
            .setReceiver(loginStatusReceiver)
            .addAction("login_status_changed")
            .register()
    }

    private fun initView() {
        // Falls back to an empty string so the dialog never receives a null name.
        val userName = UserCenterEntity().username ?: ""
        initToolbar()
        setupCloseTips()
        // Built once in initView; every Next press shows this same instance.
        val dialog = AgreementDialog(
            this,
            getString(R.string.account_dialog_title),
            userName,
            getString(R.string.account_dialog_content),
            getString(R.string.account_dialog_cancel),
            getString(R.string.account_dialog_confirm),
            null,
        ) {
            navigateToVerifyPhone()
        }
        binding.agreeView.setOnClickListener {
            // Two taps return to the unagreed state and disable Next again.
            agreed = !agreed
            it.isSelected = agreed
            binding.btnNext.isEnabled = agreed
        }
        binding.btnNext.setOnClickListener {
            dialog.show()
        }
    }

    private fun setupCloseTips() {
        // Three strings joined in order: the middle one in MR and the outer two in N7.
        val builder = SpannableStringBuilder()
        val closeOneText = getString(R.string.account_close_one)
        val closeTwoText = getString(R.string.account_close_two)
        val closeThreeText = getString(R.string.account_close_three)

        val closeOneSpan = SpannableString(closeOneText)
        // The span covers the whole string, from 0 to its length.
        closeOneSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.N7)), 0, closeOneText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val closeTwoSpan = SpannableString(closeTwoText)
        closeTwoSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.MR)), 0, closeTwoText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val closeThreeSpan = SpannableString(closeThreeText)
        closeThreeSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.N7)), 0, closeThreeText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTips.text = builder.append(closeOneSpan).append(closeTwoSpan).append(closeThreeSpan)
    }

    private fun initToolbar() {
        binding.titleContainer.tvTitle.text = getString(R.string.account_close_to_know_title)
        binding.titleContainer.ivBack.visibility = View.VISIBLE
        binding.titleContainer.ivBack.setImageResource(R.drawable.icon_back)
        binding.titleContainer.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because initView and its helpers read the lateinit binding, which would
        // throw if it were unset.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_close_account_need_to_know)
        resetDensity()
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initListener so the receiver is removed together with the
        // activity.
        BroadcastHelper.unregisterBroadcast(loginStatusReceiver)
    }
}
