/*
 * Keeps one chosen payment way among three rows and marks it with the check icons. Whether the
 * wallet can be used depends on three calls: setConfig (shown and enabled), updateWallet (balance)
 * and updatePrice (price). Each of them calls refreshWallet, which dims the wallet row while it
 * can't be used. refreshWallet also moves the choice: to the wallet as soon as the wallet becomes
 * usable, and back to Alipay once it no longer is. Taps choose Alipay or WeChat at any time, and
 * the wallet only while it is usable.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.gai.databinding.ViewAllPayTypeBinding
import com.sina.lottery.gai.utils.frame.IntentUtil
import com.sina.lottery.sports.R

/**
 * The ways to pay for a membership: wallet (chargeWay 0, only when enabled and the balance covers
 * the price), Alipay (2) and WeChat Pay (8). selectedPay is the chosen way, null for none.
 */
class VipPayTypeView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr) {

    val binding: ViewAllPayTypeBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_all_pay_type, this, true)

    /**
     * Starts as Alipay, and select() in init marks its check icon.
     */
    var selectedPay: Int? = PAY_ALIPAY
        private set
    private var walletEnabled = false
    private var balance: Double? = null
    private var price: Double? = null

    init {
        // The wallet row stays hidden, and so can't be used, until setConfig shows it.
        binding.walletLayout.visibility = View.GONE
        binding.walletLayout.setOnClickListener { if (walletUsable()) select(PAY_WALLET) }
        binding.aliLayout.setOnClickListener { select(PAY_ALIPAY) }
        binding.wxLayout.setOnClickListener { select(PAY_WECHAT) }
        select(PAY_ALIPAY)
    }

    /** Shows the wallet row (showWallet), lets it pay (walletEnabled); its recharge link is tracked as chargeEvent. */
    fun setConfig(showWallet: Boolean, walletEnabled: Boolean, chargeEvent: String) {
        this.walletEnabled = walletEnabled
        binding.walletLayout.visibility = if (showWallet) View.VISIBLE else View.GONE
        binding.tvRecharge.setOnClickListener {
            EventTracker.trackEvent(context, chargeEvent)
            IntentUtil.toMarketRecharge(context, "")
        }
        refreshWallet()
    }

    fun updateWallet(balance: Double?, deposit: String?) {
        this.balance = balance
        // The text prefers the deposit string, then the balance, then "0"; only the Double balance
        // is compared with the price.
        binding.tvWallet.text = context.getString(R.string.vip_wallet_balance, deposit ?: balance?.toString() ?: "0")
        refreshWallet()
    }

    fun updatePrice(price: Double?) {
        this.price = price
        refreshWallet()
    }

    private fun walletUsable(): Boolean {
        // The wallet can't be used until a price is set, and a null balance counts as 0.0.
        val p = price ?: return false
        // For example, a price of 30.0 with a balance of 50.0 can be paid from the wallet, but not
        // with a balance of 20.0; equal amounts also count as usable.
        return walletEnabled && binding.walletLayout.visibility == View.VISIBLE && (balance ?: 0.0) >= p
    }

    private fun refreshWallet() {
        binding.walletLayout.alpha = if (walletUsable()) 1f else 0.4f
        // Any refresh while the wallet is usable selects it, even after a tap chose Alipay or
        // WeChat.
        if (selectedPay == PAY_WALLET && !walletUsable()) select(PAY_ALIPAY)
        else if (selectedPay != PAY_WALLET && walletUsable()) select(PAY_WALLET)
    }

    private fun select(pay: Int) {
        selectedPay = pay
        // Exactly one check icon is selected: the one matching pay.
        binding.ivWalletCheck.isSelected = pay == PAY_WALLET
        binding.ivAliCheck.isSelected = pay == PAY_ALIPAY
        binding.ivWxCheck.isSelected = pay == PAY_WECHAT
    }

    companion object {
        const val PAY_WALLET = 0
        const val PAY_ALIPAY = 2
        const val PAY_WECHAT = 8
    }
}
