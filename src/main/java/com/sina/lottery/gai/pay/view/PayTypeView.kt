package com.sina.lottery.gai.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.gai.databinding.PayTypeViewBinding
import com.sina.lottery.gai.pay.callback.PayActionListener
import com.sina.lottery.sports.R

/**
 * The pay channels of an order, one row each: the wallet (0, only while it covers the price),
 * Alipay (2), WeChat Pay (8) and, when offered, the lotto VIP (14). A tap picks a row; the wallet
 * is picked first when it covers the price, Alipay otherwise.
 */
class PayTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: PayTypeViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pay_type_view, this, true)
    private var walletEnabled = false
    private var onlyCanUseRecharge = false
    private var balance: Double? = null
    private var deposit: Double? = null
    private var vipPayListener: PayActionListener? = null
    /** Once the user has picked a row, it is kept while it can still pay. */
    private var userPicked = false

    /** The picked channel, or null while none can be picked. */
    var selectedPayType: Int? = null
        private set

    /** The price to pay; the wallet counts only while it covers it. */
    var totalPrice: Double? = null
        set(value) {
            field = value
            binding.tvPayPrice.text = value?.let { context.getString(R.string.lottery_product_price_unit, it.toString()) } ?: ""
            refresh()
        }

    init {
        orientation = VERTICAL
        binding.tvWallet.setText(R.string.pay_wallet)
        binding.tvAlipay.setText(R.string.order_pay_alipay)
        binding.tvWxpay.setText(R.string.order_pay_wxpay)
        binding.tvLottoVip.setText(R.string.pay_lotto_vip)
        binding.llWallet.setOnClickListener { if (walletCovers()) pick(WALLET) }
        binding.llAlipay.setOnClickListener { pick(ALIPAY) }
        binding.llWxpay.setOnClickListener { pick(WXPAY) }
        binding.llLottoVip.setOnClickListener { pick(if (selectedPayType == LOTTO_VIP) ALIPAY else LOTTO_VIP) }
    }

    /** walletTitle: the wallet row's title ("" keeps the default). */
    fun initPayTypes(walletEnabled: Boolean, onlyCanUseRecharge: Boolean, walletTitle: String, showLottoVip: Boolean) {
        this.walletEnabled = walletEnabled
        this.onlyCanUseRecharge = onlyCanUseRecharge
        if (walletTitle.isNotEmpty()) binding.tvWallet.text = walletTitle
        binding.llWallet.visibility = if (walletEnabled) View.VISIBLE else View.GONE
        binding.llLottoVip.visibility = if (showLottoVip) View.VISIBLE else View.GONE
        userPicked = false
        refresh()
    }

    fun setSupportedPayWays(walletEnabled: Boolean, onlyCanUseRecharge: Boolean, walletTitle: String) {
        initPayTypes(walletEnabled, onlyCanUseRecharge, walletTitle, false)
    }

    /** The wallet in yuan: its whole balance and its recharged part. */
    fun setWalletInfo(balance: Double?, deposit: Double?) {
        this.balance = balance
        this.deposit = deposit
        refresh()
    }

    fun setPayPrice(price: Double?) {
        totalPrice = price
    }

    /** Told when the lotto VIP row is picked (onConfirm) or left (onCancel). */
    fun setVipPayCheckListener(listener: PayActionListener) {
        vipPayListener = listener
    }

    private fun walletCovers(): Boolean {
        val usable = (if (onlyCanUseRecharge) deposit else balance) ?: return false
        val price = totalPrice ?: return false
        return walletEnabled && usable >= price
    }

    private fun refresh() {
        binding.llWallet.isEnabled = walletCovers()
        binding.tvWalletBalance.isEnabled = walletCovers()
        val usable = if (onlyCanUseRecharge) deposit else balance
        binding.tvWalletBalance.text = (usable?.let { context.getString(R.string.order_wallet_remain_tip_1, it.toString()) } ?: "") +
                (if (walletCovers()) "" else " " + context.getString(R.string.pay_not_enough))
        when {
            selectedPayType == WALLET && !walletCovers() -> select(ALIPAY)
            !userPicked -> select(if (walletCovers()) WALLET else ALIPAY)
            else -> showSelection()
        }
    }

    private fun pick(type: Int) {
        userPicked = true
        select(type)
    }

    private fun select(type: Int) {
        val before = selectedPayType
        selectedPayType = type
        showSelection()
        if (type == LOTTO_VIP && before != LOTTO_VIP) vipPayListener?.onConfirm()
        if (before == LOTTO_VIP && type != LOTTO_VIP) vipPayListener?.onCancel()
    }

    private fun showSelection() {
        binding.ivWallet.setImageResource(tick(WALLET))
        binding.ivAlipay.setImageResource(tick(ALIPAY))
        binding.ivWxpay.setImageResource(tick(WXPAY))
        binding.ivLottoVip.setImageResource(tick(LOTTO_VIP))
    }

    private fun tick(type: Int) =
        if (selectedPayType == type) R.drawable.order_icon_tick_pre else R.drawable.order_icon_tick_normal

    companion object {
        const val WALLET = 0
        const val ALIPAY = 2
        const val WXPAY = 8
        const val LOTTO_VIP = 14
    }
}
