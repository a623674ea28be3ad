/*
 * Runs the phone-verification step of closing an account. It shows the user's phone number and
 * connects a verification-code view to ClosingAccountPresenter, which submits the close request
 * with the entered code. initView creates the presenter, then binds the layout, then sets up the
 * toolbar, the phone number and the listeners, because each of those helpers reads the binding.
 * The codeSent flag is shared by the verify callback and the confirm button and decides whether a
 * press checks the code first or submits at once. showCloseSuccessDialog, from ClosingAccountView,
 * shows a dialog whose action closes the screen.
 */
package com.sina.lottery.gai.personal.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.setMarginTop
import com.sina.lottery.common.ui.setStatusBarStyle
import com.sina.lottery.common.widget.ConfirmDialog2
import com.sina.lottery.gai.databinding.ActivityCloseAccountVerifyPhoneBinding
import com.sina.lottery.gai.personal.handle.ClosingAccountPresenter
import com.sina.lottery.gai.personal.handle.ClosingAccountView
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserBaseActivity
import com.sina.lottery.user.verify.model.VerifyType
import com.sina.lottery.user.callback.VerifyCallback
import com.sina.lottery.user.entity.UserCenterEntity

@Route(path = "/personal/closingAccountVerifyPhone")
class ClosingAccountActivity : UserBaseActivity(), ClosingAccountView {
    private lateinit var mPresenter: ClosingAccountPresenter
    private lateinit var binding: ActivityCloseAccountVerifyPhoneBinding
    /**
     * Set after the first successful code check and never reset here, so later confirm presses
     * skip checkCode.
     */
    private var codeSent = false

    private fun showPhoneNumber() {
        // Takes the number from a new UserCenterEntity built at call time.
        binding.tvPhone.text = UserCenterEntity().userphonenum
    }

    private fun initToolbar() {
        binding.titleContainer.toolbar.setMarginTop()
        binding.titleContainer.tvTitle.text = getString(R.string.account_close_verify_phone_title)
        binding.titleContainer.ivBack.visibility = View.VISIBLE
        binding.titleContainer.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initListener() {
        // The callback drives the shared progress indicator and the confirm button's enabled
        // state; the other arguments are passed as given.
        binding.verifyCodeView.setup(VerifyType.CLOSE_ACCOUNT, true, null, object : VerifyCallback {
            override fun onSuccess() {
                // A successful check marks the code verified and submits straight away, so one
                // press of confirm both checks and submits.
                codeSent = true
                hideProgress()
                mPresenter.submitClosing(binding.verifyCodeView.etCode)
            }

            override fun onFailure() {
                hideProgress()
            }

            override fun onError() {
                hideProgress()
            }

            override fun onStart() {
                showProgress("")
            }

            // The verify view, not this activity, decides when confirm can be pressed.
            override fun setButtonEnabled(enabled: Boolean) {
                binding.btnConfirm.isEnabled = enabled
            }

            override fun onComplete() {
                hideProgress()
            }
        })
        binding.btnConfirm.setOnClickListener {
            // The first press runs checkCode, whose onSuccess submits; after that, each press
            // submits the current code again without another check.
            if (codeSent) {
                mPresenter.submitClosing(binding.verifyCodeView.etCode)
            } else {
                binding.verifyCodeView.checkCode()
            }
        }
    }

    override fun initView() {
        setStatusBarStyle()
        // Created before binding because the listeners set up later call into it.
        mPresenter = ClosingAccountPresenter(this)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_close_account_verify_phone
        )
        initToolbar()
        showPhoneNumber()
        initListener()
    }

    override fun showCloseSuccessDialog() {
        // The trailing lambda is the dialog's action and finishes this screen.
        ConfirmDialog2(
            this,
            getString(R.string.account_close_success),
            "",
            getString(R.string.account_close_dialog_confirm),
            null
        ) {
            finish()
        }.show()
    }


}
