/*
 * Shows a bottom-sheet payment dialog for one order: it reads the product and order from its
 * arguments, shows the price, the pay types and the coupons, and requests a wallet charge for the
 * current amount. Coupons flow from ChooseCouponBiz into discountList, then to the best-coupon
 * price lookup, which reorders the list, and into the picker. The picked coupon comes back through
 * DiscountViewModel LiveData and changes payAmount. After the charge, paySuccess either finishes
 * at once or hands off to AlipayUtil or WXPayUtil; their success triggers checkPay, whose
 * confirmation ends in finishPaySuccess. onCreateDialog must fill the fields from the arguments
 * before any of this runs, and paySuccess must set chargeNo before checkPay can confirm.
 */
package com.sina.lottery.gai.pay.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.event.EventBusHelper
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.biz.CouponPriceCallback
import com.sina.lottery.common.biz.GetCouponSizeBiz
import com.sina.lottery.common.entity.CouponPriceBean
import com.sina.lottery.common.ui.BottomSheetHelper
import com.sina.lottery.gai.databinding.PayDialogBinding
import com.sina.lottery.gai.pay.DiscountViewModel
import com.sina.lottery.gai.pay.alipay.AlipayCallback
import com.sina.lottery.gai.pay.alipay.AlipayUtil
import com.sina.lottery.gai.pay.callback.CouponListListener
import com.sina.lottery.gai.pay.callback.PayActionListener
import com.sina.lottery.gai.pay.callback.PayCallback
import com.sina.lottery.gai.pay.callback.PayCallback2
import com.sina.lottery.gai.pay.entity.ChargeEntityV2
import com.sina.lottery.gai.pay.entity.DiscountCouponBean
import com.sina.lottery.gai.pay.entity.OrderDiscountsTwoListBean
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2
import com.sina.lottery.gai.pay.service.ChooseCouponBiz
import com.sina.lottery.gai.pay.service.PayResultBiz
import com.sina.lottery.gai.pay.service.WalletChargeBiz
import com.sina.lottery.gai.pay.wxpay.WXPayEntity
import com.sina.lottery.gai.pay.wxpay.WXPayUtil
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil
import com.sina.lottery.sports.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this ARouter path, so it can be opened by path with its arguments.
 */
@Route(path = "/app/showPayDialog")
class PayDialogFragment : BottomSheetDialogFragment(), PayCallback2, PayCallback {
    /**
     * Coupon loading, the best-coupon price lookup and pay confirmation all stop while this is
     * missing.
     */
    private var pdtId: String? = null
    private var pdtType: String? = null
    private var showLottoVip = false
    private var binding: PayDialogBinding? = null

    /**
     * Copied from orderInfo in onCreateDialog and sent with both the charge and the confirmation.
     */
    private var orderNo: String? = null
    /**
     * Base price without a coupon; updatePayAmount falls back to it when no coupon is selected.
     */
    private var salePrice: Double? = null
    /**
     * Amount sent with the charge; it starts at salePrice, and payWithType sends nothing while it
     * is null.
     */
    private var payAmount: Double? = null
    /**
     * Set by paySuccess; checkPay returns early until it is present.
     */
    private var chargeNo: String? = null
    /**
     * Rebuilt whenever the coupon list arrives and again after the best coupon is moved to the
     * front, so the picker shows the latest order.
     */
    private var selectDiscountDialog: SelectDiscountDialogFragment? = null
    /**
     * Stays null until the coupon list loads; updateCouponCountText does nothing while it is null.
     */
    private var couponCount: Int? = null
    private var orderInfo: OrderInfoEntityV2? = null
    private var originalPrice: Double = 0.0
    /**
     * Scoped to this fragment's own viewModelStore, so its LiveData lives only as long as this
     * dialog fragment.
     */
    private val discountViewModelLazy = createViewModelLazy(
        DiscountViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val getDiscountViewModel get() = discountViewModelLazy.value


    private var discountList: OrderDiscountsTwoListBean? = null
    private var selectedCoupon: DiscountCouponBean? = null

    /**
     * Becomes true once the best-coupon saving hint has been shown; only then do coupon picks hide
     * the hint and "no coupon" show it again.
     */
    private var couponSelected: Boolean = false

    /**
     * A picked coupon is stored, the amount is recalculated, its description is shown in the
     * selected style, the after-coupon price is hidden and the picker is closed. notUseDiscount
     * true reverses all of this.
     */
    private fun observeDiscountViewModel() {
        getDiscountViewModel.selectedCoupon.observe(this) {
            if (it != null) {
                selectedCoupon = it
                updatePayAmount()
                it.priceCalDesc?.let { s ->
                    binding?.tvSelectCopon?.text = s
                    binding?.tvSelectCopon?.isSelected = true
                }
                if (couponSelected) {
                    binding?.tvHasCoupon?.visibility = View.GONE
                }
                binding?.basePriceView?.setAfterCouponPriceVisible(false)
                // Any exception from closing the picker is only logged, so the selection still
                // counts.
                try {
                    selectDiscountDialog?.dismiss()
                } catch (e: Exception) {
                    Logger.d("Exception", e.toString())
                }

            }
        }
        getDiscountViewModel.notUseDiscount.observe(this) {
            Logger.d("xyz", "notUseDiscount--$it")
            if (it == true) {
                if (couponSelected) {
                    binding?.tvHasCoupon?.visibility = View.VISIBLE
                }
                binding?.basePriceView?.setAfterCouponPriceVisible(true)
                selectedCoupon = null
                updateCouponCountText()
                updatePayAmount()
                // This null write also reaches the observer above, whose null check ignores it.
                getDiscountViewModel.selectedCoupon.value = null
            }
        }
    }

    /**
     * Asks basePriceView for the best coupon price. On load it moves that coupon to the front of
     * discountList, rebuilds the picker from the reordered list and shows the saving hint.
     */
    private fun refreshCouponPrice() {
        if (pdtId != null && pdtType != null) {
            binding?.basePriceView?.requestCouponPrice(
                pdtId!!, pdtType!!,
                orderInfo?.salePrice.toString(),
                object : CouponPriceCallback {
                    override fun onCouponPriceLoaded(couponBean: CouponPriceBean) {
                        moveCouponToFirst(couponBean.couponId)
                        if (discountList != null) {
                            selectDiscountDialog =
                                SelectDiscountDialogFragment.newInstance(discountList!!)

                        }
                        val discountPrice = couponBean.couponPrice.toDoubleOrNull()
                        if (discountPrice != null) {
                            orderInfo?.let {
                                val salePrice = it.salePrice
                                // couponPrice is the price after the best coupon, so the hint
                                // shows the saving: salePrice 10.0 and 7.0 after the coupon gives
                                // "3.00"; one at or above salePrice gives salePrice.
                                val endPrice =
                                    if (salePrice - discountPrice <= 0) salePrice else salePrice - discountPrice
                                val string = String.format("%.2f", endPrice)
                                couponSelected = true
                                binding?.let {
                                    it.tvHasCoupon.visibility = View.VISIBLE
                                    it.tvHasCoupon.text = "未选择优惠券，最高立省${string}炮弹 >"
                                }
                            }
                        }

                    }
                })
        }
    }

    /**
     * Needs a context and a non-empty pdtId; a missing pdtType is sent as an empty string. A null
     * available list counts as 0 coupons, and the best price is requested only when at least one
     * coupon is available.
     */
    private fun loadDiscounts(order: OrderInfoEntityV2) {

        val orderPrice = order.salePrice.toString()
        if (context == null) {
            return
        }
        if (pdtId.isNullOrEmpty()) {
            return
        }
        ChooseCouponBiz(
            requireContext(),
            pdtId!!,
            pdtType ?: "",
            orderPrice,
            object : CouponListListener {
                override fun onCouponListSuccess(orderDiscountsTwoListBean: OrderDiscountsTwoListBean) {
                    discountList = orderDiscountsTwoListBean
                    couponCount = orderDiscountsTwoListBean.available?.size ?: 0
                    updateCouponCountText()
                    // couponCount was set on the line above, so the non-null assertion holds here.
                    if (couponCount!! > 0) {
                        refreshCouponPrice()
                    }
                    selectDiscountDialog =
                        SelectDiscountDialogFragment.newInstance(orderDiscountsTwoListBean)
                }

                override fun onCouponListFail(message: String, code: Int) {
                    showErrorToast(message, code)
                }
            }).requestChooseCoupon()
    }

    /**
     * Runs first in onCreateDialog, because every later setup step reads these fields.
     */
    private fun readArguments() {
        pdtId = arguments?.getString("pdt_id")
        pdtType = arguments?.getString("pdtType")
        showLottoVip = arguments?.getBoolean("KEY_SHOW_LOTTO_VIP") ?: false
        orderInfo = arguments?.getSerializable("KEY_ORDER_INFO") as OrderInfoEntityV2
    }

    /**
     * Sets up the pay types, then the remark and the prices. The price view's callback pays with
     * the selected type; type 0 sends request type 1, and any other type sends 0.
     */
    private fun setupPriceView(orderInfo: OrderInfoEntityV2) {
        setupPayTypes(orderInfo)
        binding?.tvRemark?.text = "正在解锁内容：" + orderInfo.orderDesc

        binding?.basePriceView?.setPriceInfo(
            orderInfo.sourcePrice,
            orderInfo.salePrice.toString() + "",
            showLottoVip
        ) {
            val selectedPayType = binding?.llPayType?.selectedPayType
            if (selectedPayType != null) {
                payWithType(selectedPayType, if (selectedPayType == 0) 1 else 0)
            }
        }
    }

    /**
     * With the lotto VIP option, confirming or cancelling the VIP check recalculates the amount.
     * The wallet balance and deposit are parsed leniently, so text that is not a number reaches
     * setWalletInfo as null.
     */
    private fun setupPayTypes(orderInfo: OrderInfoEntityV2) {
        if (showLottoVip) {
            binding?.llPayType?.setVipPayCheckListener(object : PayActionListener {
                override fun onCancel() {
                    updatePayAmount()
                }

                override fun onConfirm() {
                    updatePayAmount()
                }

            })
        }
        binding?.llPayType?.initPayTypes(
            orderInfo.walletEnabled,
            orderInfo.onlyCanUseRecharge(),
            "",
            showLottoVip
        )
        updatePriceText(orderInfo.salePrice.toString() + "")
        if (orderInfo.walletEnabled) {
            orderInfo.userWallet?.let {
                val balance = it.balance.toDoubleOrNull()
                val deposit = it.deposit.toDoubleOrNull()
                binding?.llPayType?.setWalletInfo(balance, deposit)
            }

        }

    }

    /**
     * With no coupon selected, an empty coupon id is sent. WalletChargeBiz reports back through
     * this fragment's paySuccess or payFail.
     */
    private fun payWithType(payType: Int, requestType: Int) {
        val couponId = selectedCoupon?.couponId ?: ""
        if (context != null) {
            val walletChargeBiz = WalletChargeBiz(context!!, this)
            payAmount?.let {
                walletChargeBiz.requestWalletCharge(
                    pdtType,
                    orderNo,
                    payType,
                    requestType,
                    it,
                    couponId
                )
            }

        }
    }

    /**
     * Clears the selected state, so the row reads as a count and not as a chosen coupon's
     * description.
     */
    private fun updateCouponCountText() {
        val count = couponCount ?: return
        binding?.tvSelectCopon?.isSelected = false
        if (count > 0) {
            binding?.tvSelectCopon?.text = "${couponCount}张可用"
        } else {
            binding?.tvSelectCopon?.text = "暂无卡券"
        }
    }

    /**
     * The coupon row and the coupon request happen only when the order allows coupons.
     */
    private fun updateCouponVisibility(orderInfo: OrderInfoEntityV2) {
        if (orderInfo.couponEnabled) {
            binding?.llCoupon?.visibility = View.VISIBLE
            loadDiscounts(orderInfo)
        } else {
            binding?.llCoupon?.visibility = View.GONE
        }
    }

    /**
     * Pay type 14 takes originalPrice. Otherwise the coupon's salePrice text is parsed, for
     * example "7.5" gives 7.5; text that is not a number gives null, and payWithType then sends no
     * charge. A null amount becomes the text "null", which updatePriceText parses back to null.
     */
    private fun updatePayAmount() {
        val payType = binding?.llPayType?.selectedPayType
        if (payType == 14) {
            payAmount = originalPrice
        } else {
            if (selectedCoupon == null) {
                payAmount = salePrice
            } else {
                payAmount = selectedCoupon?.salePrice?.toDoubleOrNull()
            }
        }
        updatePriceText(payAmount.toString() + "")
    }

    /**
     * The pay-type row gets the parsed amount, and the price view gets the base salePrice next to
     * the new amount.
     */
    private fun updatePriceText(s: String) {
        binding?.llPayType?.setPayPrice(s.toDoubleOrNull())
        binding?.basePriceView?.updatePrice(salePrice.toString() + "", s)
    }

    /**
     * Tapping the coupon row toggles the picker; nothing happens until the coupon list has loaded.
     */
    private fun initListener() {
        binding?.llCoupon?.setOnClickListener {
            val diolog = selectDiscountDialog
            if (diolog != null) {
                if (diolog.isAdded) {
                    diolog.dismiss()
                } else {
                    diolog.show(childFragmentManager, "discountDialog")
                }
            }
        }

    }

    /**
     * Asks the server to confirm the charge; the result comes back through checkPaySuccess or
     * checkPayFail.
     */
    private fun checkPay() {
        Logger.d("xyz", "checkPay")
        if (context == null) {
            return
        }
        val payResultBiz = PayResultBiz(context!!, this)
        if (pdtId == null || chargeNo == null) {
            return
        }
        payResultBiz.requestPayConfirm(
            pdtType,
            pdtId!!,
            chargeNo!!,
            orderNo
        )
    }

    /**
     * Works on a mutable copy and writes it back. For example, [a, b, c] with c's id becomes [c,
     * a, b], and c is marked best. When no coupon matches, the order stays the same.
     */
    fun moveCouponToFirst(selectCouponId: String) {
        if (discountList == null) {
            return
        }
        val discountCouponList = discountList?.available ?: return
        val list = discountCouponList.toMutableList()
        val selectBean = list.find { it.couponId == selectCouponId }
        if (selectBean != null) {
            list.remove(selectBean)
            list.add(0, selectBean)
            selectBean.isBest = true
        }
        discountList?.available = list
    }

    /**
     * Refreshes the coupon count through the application context, broadcasts the success and
     * closes the dialog. Closing with state loss allowed lets delayed callbacks still dismiss it
     * after the state has been saved.
     */
    private fun finishPaySuccess() {
        Logger.d("xyz", "finallyPaySuccess")
        if (context != null) {
            GetCouponSizeBiz(BaseApplication.instance).requestCouponSize()
        }
        MainBroadcastUtil.broadcastPaySuccess(pdtType, pdtId, "")
        dismissAllowingStateLoss()
    }

    override fun checkPaySuccess() {
        finishPaySuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * The dialog content is inflated with no parent and set directly on the BottomSheetDialog.
     * EventBus registration here pairs with the unregister in onDismiss. If the binding cannot be
     * created, the dialog is dismissed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        readArguments()
        observeDiscountViewModel()
        EventBusHelper.getInstance().register(this)
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        BottomSheetHelper.setupBottomSheet(dialog)
        val viewByDatabinding = DataBindingUtil.inflate<PayDialogBinding>(
            LayoutInflater.from(context),
            R.layout.pay_dialog, null, false
        )
        binding = viewByDatabinding
        if (binding != null) {
            orderInfo?.let {
                orderNo = it.orderNo
                salePrice = it.salePrice
                payAmount = it.salePrice
                updateCouponVisibility(it)
                setupPriceView(it)
            }
            dialog.setContentView(binding!!.root)
            initListener()
        } else {
            dismiss()
        }

        return dialog
    }

    /**
     * Clears the selected coupon and the discount result held in the view model as the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        getDiscountViewModel.selectedCoupon.value = null
        getDiscountViewModel.discountResult.value = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Boxed Integer parameter so that posted Integer events match this subscriber
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWXPayResult(code: Integer) {
        Logger.d("xyz", "onWXPayResult")
        when (code.toInt()) {
            0 -> {
                binding?.llPayType?.postDelayed({
                    checkPay()
                }, 300)
            }
            -2 -> {
                ToastUtils.showShort(R.string.pay_cancel)
            }
            -1 -> {
                ToastUtils.showShort(R.string.pay_fail)
            }

            else -> {}
        }
    }

    /**
     * chargeNo is stored first so checkPay can use it. Ways "0" and "14" finish after 300 ms
     * without a confirmation request. Way "2" runs AlipayUtil and confirms on success. Way "8"
     * parses payInfo into a WXPayEntity and starts WXPayUtil, whose result returns through
     * onWXPayResult. A null or other way does nothing.
     */
    override fun paySuccess(charge: ChargeEntityV2) {
        Logger.d("xyz", "paySuccess")
        val chargeWay = charge.chargeWay
        chargeNo = charge.chargeNo
        if (chargeWay != null) {
            when (chargeWay) {
                "0" -> {
                    binding?.llPayType?.postDelayed({
                        finishPaySuccess()
                    }, 300)
                }
                "14" -> {
                    binding?.llPayType?.postDelayed({
                        finishPaySuccess()
                    }, 300)
                }
                "2" -> {
                    val alipayUtil = AlipayUtil(context)
                    alipayUtil.setAlipayCallback(object : AlipayCallback {
                        override fun onAlipaySuccess() {
                            binding?.llPayType?.postDelayed({
                                checkPay()
                            }, 300)
                        }

                        override fun onAlipayFailed(s: String?) {
                            ToastUtils.showLong(s)
                        }

                    })
                    alipayUtil.pay(charge.payInfo)

                }
                "8" -> {
                    val wxPayUtil = WXPayUtil(context)
                    val wxPayEntity = ParseObj.toObject(
                        charge.payInfo,
                        WXPayEntity::class.java
                    ) as WXPayEntity;
                    wxPayUtil.pay(wxPayEntity)
                }
                else -> {

                }
            }


        }
    }

    override fun checkPayFail() {

    }

    override fun payFail() {

    }
}
