/*
 * Purchase area for VIP: configure wires a single button whose click path depends on isVip, shows
 * the agreement row only for non-VIP, and fills the old and new price texts. With isVip true, a
 * click first checks login: a logged-out user is reported and routed to the login page, a
 * logged-in one is reported and loginCallback runs. With isVip false, the agreement checkbox must
 * be selected before the click is reported and openVipCallback runs; otherwise a toast asks the
 * user to tick it.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.gai.databinding.ViewOpenVipBinding
import com.sina.lottery.gai.vip.VipStateReporter
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserService

class OpenVipView @JvmOverloads constructor(
    val ctx: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attr, defStyleAttr) {

    val binding =
        DataBindingUtil.inflate<ViewOpenVipBinding>(
            LayoutInflater.from(ctx), R.layout.view_open_vip, this, true
        )

    /**
     * The checkbox keeps its state in ivAgreementCheck.isSelected; a tap toggles it and the
     * purchase click reads it.
     */
    private fun bindClickListeners() {
        binding?.apply {
            ivAgreementCheck.setOnClickListener {
                ivAgreementCheck.isSelected = !ivAgreementCheck.isSelected
            }
            tvAgreement.setOnClickListener {
                WebPageIntentBuilder(context)
                    .title(R.string.vip_user_agreement_title)
                    .url("https://app.example/ai/app/premium_protocal.d.html")
                    .execute()
            }
        }
    }

    //打开VIP
    fun configure(
        isVip: Boolean,
        oldPrice: String?,
        nowPrice: String?,
        loginCallback: OnClickListener?,
        openVipCallback: OnClickListener?
    ) {
        // The listener captures this UserService, so login state is checked at click time, not
        // when configure runs.
        val user = UserService()
        when (isVip) {
            true -> binding.agreementLayout.visibility = GONE
            false -> {
                binding.agreementLayout.visibility = VISIBLE
                bindClickListeners()
            }
        }
        // Each configure call replaces the listener, so the latest isVip and callbacks take
        // effect.
        binding.tvOpenVip.setOnClickListener {
            if (isVip) {
                if (!user.isLogin()) {//未登录去登录
                    // A logged-out click is reported with "-1" and false, a logged-in one with
                    // null and true.
                    VipStateReporter.report(ctx, "vipGuide_purchase_btn_click", "-1", false)

                    Router.open("/user/login")
                    return@setOnClickListener
                }
                VipStateReporter.report(ctx, "vipGuide_purchase_btn_click", null, true)

                loginCallback?.onClick(it)
            } else {
                if (binding.ivAgreementCheck.isSelected) {
                    VipStateReporter.report(ctx, "vipPay_purchase_btn_click", null, true)

                    openVipCallback?.onClick(it)
                } else {
                    val message = "请勾选" + ctx.getString(R.string.vip_agreement)
                    ToastUtils2.show(ctx, message)
                }
            }
        }

        // A null price leaves that text as it was.
        if (oldPrice != null) {
            setOldPrice(oldPrice)
        }

        if (nowPrice != null) {
            setNowPrice(nowPrice)
        }
    }
    private fun setOldPrice(oldPrice: String) {
        binding?.apply {
            val price = "原价：${oldPrice}炮弹"
            tvOldPrice.text = price
            // OR adds the strike-through flag while keeping the other paint flags, so repeated
            // calls change nothing further.
            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setNowPrice(price: String) {
        // For example, "30" is shown as "30炮弹".
        val p = "${price}炮弹"
        binding.tvNowPrice.text = p
    }
}
