/*
 * Shows a priced purchase button guarded by an agreement checkbox. setPurchaseData stores the
 * caller's listener, builds an AgreementDialog, wires the checkbox and hint clicks, and gives the
 * button an AgreementConfirmClickListener. A tap on the button sends logged-out users to login.
 * Otherwise it calls the stored listener when the checkbox is ticked, or shows the dialog instead;
 * the dialog's confirm ticks the checkbox and calls the same listener. Both the dialog's link and
 * the agreement hint open the agreement page through WebPageIntentBuilder.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.router.Router
import com.sina.lottery.gai.databinding.ViewOpenVipPayWithAgreementBinding
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder
import com.sina.lottery.gai.vip.ui.lotto.AgreementDialog
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserService

/**
 * VIP购买视图，含用户协议确认
 */
class OpenVipPayWithAgreement @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    var binding: ViewOpenVipPayWithAgreementBinding? = null
    /**
     * AgreementConfirmClickListener reads this at click time; setPurchaseData sets it.
     */
    var listener: OnClickListener? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_open_vip_pay_with_agreement, this, true)
    }

    private fun buildAgreementDialog(listener: OnClickListener): AgreementDialog {
        return AgreementDialog(ctx,{
            onConfirmClick(listener, it)
        }, {
            onAgreementLinkClick(it)
        }).apply {
            val str = "为保障您的合法权益，\n请阅读并同意《数字彩会员用户协议》"
            val spannableString = SpannableString(str)
            // The two spans split the text at index 17: characters 0 to 16 get the dark color and
            // index 17 to the end gets the red one, so editing the string means moving that index
            // in both spans.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#323233")),
                0,
                17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFEE0A24")),
                17,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setup(
                "数字彩会员用户协议",
                spannableString
            )
        }
    }

    private fun onConfirmClick(listener: OnClickListener, v: View) {
        // Confirming in the dialog counts as agreeing, so the checkbox is ticked before the
        // purchase listener runs and later taps skip the dialog.
        binding?.ivAgreementCheck?.isSelected = true
        listener.onClick(v)
    }

    private fun onAgreementLinkClick(v: View?) {
        openAgreementPage()
    }

    private fun bindClicks() {
        binding?.apply {
            ivAgreementCheck.setOnClickListener {

                this@OpenVipPayWithAgreement.onAgreementClick(this, it)
            }
            tvAgreement.setOnClickListener {
                this@OpenVipPayWithAgreement.onAgreementHintClick(it)
            }
        }
    }

    private fun onAgreementClick(binding: ViewOpenVipPayWithAgreementBinding, v: View) {
        // Each tap flips the checkbox; only its isSelected state is read when the button is
        // pressed.
        binding.ivAgreementCheck.isSelected = !binding.ivAgreementCheck.isSelected
    }

    private fun onAgreementHintClick(v: View) {
        openAgreementPage()
    }

    private fun openAgreementPage() {
        WebPageIntentBuilder(context)
            .title("用户协议")
            .url("https://lotto.example/agreementNumber.d.html")
            .execute()
    }

    private fun bindPrices(oldPrice: String, salePrice: String, dialog: AgreementDialog) {
        binding?.let {
            showPrice(it, oldPrice, salePrice, dialog)
        }
    }

    private fun showPrice(binding: ViewOpenVipPayWithAgreementBinding, oldPrice: String, salePrice: String, dialog: AgreementDialog) {
        binding.openVipButton.setPrice(oldPrice, salePrice,
            AgreementConfirmClickListener(binding, this, dialog)
        )
    }

    class AgreementConfirmClickListener(
        private val binding: ViewOpenVipPayWithAgreementBinding,
        private val agreement: OpenVipPayWithAgreement,
        private val dialog: AgreementDialog
    ) : OnClickListener {
        override fun onClick(v: View?) {
            val userService = UserService()
            if (!userService.isLogin()) {
                //判断登录，若无登录，直接跳转登录
                Router.navigate("/user/login")
                return
            }
            // The checkbox is read at click time, so unticking it after confirming brings the
            // dialog back on the next tap.
            if (binding.ivAgreementCheck.isSelected) {
                // This uses the listener stored on the view, whereas the dialog's confirm path
                // uses the listener captured when the dialog was built; setPurchaseData sets both
                // to the same object.
                agreement.listener?.onClick(v)
            } else {
                dialog.show()
            }
        }
    }

    fun setPurchaseData(oldPrice: String, salePrice: String, listener: OnClickListener) {
        this.listener = listener
        // A new dialog is built on every call, and the button gets a new click listener bound to
        // it, so repeated calls replace both the earlier dialog and the earlier listener.
        val dialog = buildAgreementDialog(listener)
        bindClicks()
        bindPrices(oldPrice, salePrice, dialog)
    }
}
