/*
 * Turns a product id, type and price into a paid order. The pay button checks three things in
 * order: the agreement box, a chosen pay type and a logged-in user. Only then does it ask
 * CreateChargeBiz for a charge. The returned charge way picks Alipay ("2") or WeChat ("8"), and
 * its charge number is stored. The Alipay callback or an EventBus Integer event for WeChat then
 * leads to checkPay, which asks PayResultBiz to confirm that stored number. payService and
 * payChecker stay null until onViewCreated has run initPayServices, so earlier clicks do nothing.
 */
package com.sina.lottery.gai.pay.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ToastUtils
import com.sina.lottery.base.event.EventBusHelper
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.statistics.EventTracker
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.base.ui.WebViewActivity
import com.sina.lottery.gai.databinding.ViewRechargeBottomBinding
import com.sina.lottery.gai.pay.alipay.AlipayCallback
import com.sina.lottery.gai.pay.alipay.AlipayUtil
import com.sina.lottery.gai.pay.callback.ChargeCallback
import com.sina.lottery.gai.pay.callback.PayCallback
import com.sina.lottery.gai.pay.entity.ChargeEntityV2
import com.sina.lottery.gai.pay.service.CreateChargeBiz
import com.sina.lottery.gai.pay.service.PayResultBiz
import com.sina.lottery.gai.pay.wxpay.WXPayEntity
import com.sina.lottery.gai.pay.wxpay.WXPayUtil
import com.sina.lottery.sports.R


import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; all view code goes through ?. so it becomes a
     * no-op once cleared.
     */
    private var binding: ViewRechargeBottomBinding? = null
    private var pdtId: String? = null
    private var pdtType: String? = null // card、limitCard 等
    private var price: String? = null // 价格
    /**
     * One map is reused for analytics parameters; trackSettlement clears it before each fill.
     */
    private val chargeParams = HashMap<String, String>()
    /**
     * Created in initPayServices; while null, the ?. calls on it are skipped.
     */
    private var payService: CreateChargeBiz? = null
    private var payChecker: PayResultBiz? = null
    /**
     * Written by each onChargeCreated, so checkPay always confirms the most recent charge.
     */
    private var chargeNo: String? = null

    companion object {

        @JvmStatic
        fun newInstance(pdtId: String, pdtType: String, price: String): RechargeFragment {
            val args = Bundle()
            args.putString("pdt_id", pdtId)
            args.putString("pdtType", pdtType)
            args.putString("price", price)
            val fragment = RechargeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupPayView() {
        binding?.let {
            it.payTypeView.setSupportedPayWays(false, false, "")
            if (!price.isNullOrBlank()) {
                // A blank price leaves the total untouched; a price that does not parse as a
                // number, e.g. "12.5元", sets it to null.
                it.payTypeView.totalPrice = price!!.toDoubleOrNull()
            }
            // The checkbox's selected state, toggled in onViewCreated and starting selected,
            // stands for agreement.
            it.btnPay.setOnClickListener { _ ->
                if (!it.checkbox.isSelected) {
                    // 未勾选用户协议
                    ToastUtils.showShort("请先勾选同意用户协议")
                    return@setOnClickListener
                }
                it.payTypeView.selectedPayType ?: return@setOnClickListener
                // The selected pay type is converted with toInt() and passed as the pay way to
                // requestCharge.
                val payType = binding?.payTypeView?.selectedPayType?.toInt() ?: return@setOnClickListener
                if (!userService.isLogin()) {
                    Router.navigate("/user/login")
                } else {
                    trackSettlement()
                    // A null pdtId or pdtType returns while the arguments are evaluated, after
                    // trackSettlement has already fired, so no charge is requested.
                    payService?.requestCharge(
                        pdtId ?: return@setOnClickListener,
                        pdtType ?: return@setOnClickListener,
                        payType
                    )
                }
            }
        }
    }

    /**
     * Confirmation needs both pdtId and chargeNo; if either is null the let block exits silently,
     * while pdtType may be null.
     */
    private fun checkPay() {
        Logger.log("xmq", "checkPay")
        payChecker?.let {
            it.requestPayConfirm(
                pdtType,
                pdtId ?: return@let,
                chargeNo ?: return@let,
                ""
            )
        }
    }

    private fun readArguments() {
        val args = arguments
        pdtId = args?.getString("pdt_id")
        pdtType = args?.getString("pdtType")
        price = args?.getString("price")
    }

    private fun initPayServices() {
        // The callbacks below close over these local instances, which are recreated on every call.
        val alipayUtil = AlipayUtil(context)
        alipayUtil.setAlipayCallback(object: AlipayCallback {
            override fun onAlipaySuccess() {
                checkPay()
            }

            override fun onAlipayFailed(message: String?) {
                ToastUtils.showLong(message)
            }
        })
        val wxPayUtil = WXPayUtil(context)
        // A null context returns here, so neither payService nor payChecker is set and the pay
        // button does nothing.
        payService = CreateChargeBiz(context ?: return, object: ChargeCallback {
            override fun onChargeCreated(chargeInfo: ChargeEntityV2) {
                // An empty charge way stops here without storing chargeNo; an unknown non-empty
                // way stores it but starts no payment.
                if (TextUtils.isEmpty(chargeInfo.chargeWay)) return
                chargeNo = chargeInfo.chargeNo
                when (chargeInfo.chargeWay) {
                    "2" -> {
                        Logger.log("xmq", "ali pay : ${chargeInfo.payInfo}")
                        alipayUtil.pay(chargeInfo.payInfo)
                    }
                    "8" -> {
                        Logger.log("lhv", "wx pay : ${chargeInfo.payInfo}")
                        // payInfo holds JSON for WeChat; because of the nullable cast,
                        // wxPayUtil.pay may receive null.
                        val wxEntity = ParseObj.toObject(
                            chargeInfo.payInfo,
                            WXPayEntity::class.java
                        ) as WXPayEntity?
                        wxPayUtil.pay(wxEntity)
                    }
                }
            }
        })
        payChecker = PayResultBiz(context ?: return, object: PayCallback {
            override fun checkPaySuccess() {
                ToastUtils.showLong("充值成功")
                // The event name comes from the current type, e.g. "order_success_card"; a null
                // type yields "order_success_null".
                EventTracker.trackEvent(context, "order_success_${getPdtType()}")
            }

            override fun checkPayFail() {

            }
        })
    }

    private fun trackSettlement() {
        // Nothing is tracked for a null or empty type; "limitCard" uses the season event, and
        // every other type, "card" included, uses market_charge_settle.
        if (!TextUtils.isEmpty(pdtType)) {
            chargeParams.clear()
            // A null price is sent as an empty string.
            chargeParams["chargePrice"] = price ?: ""
            when (pdtType) {
                "card" -> {
                    EventTracker.trackEventWithParams(context, "market_charge_settle", chargeParams)
                }
                "limitCard" -> {
                    EventTracker.trackEventWithParams(context, "market_season_charge_settle", chargeParams)
                }
                else -> {
                    EventTracker.trackEventWithParams(context, "market_charge_settle", chargeParams)
                }
            }
        }
    }

    /**
     * Swaps the product in place; the Bundle arguments keep the values from newInstance, and a
     * later readArguments would restore those.
     */
    fun updateProduct(pdtId: String, pdtType: String, price: String) {
        this.pdtId = pdtId
        this.pdtType = pdtType
        this.price = price
        binding?.also {
            // Unlike setupPayView, a blank price is not skipped here; one that does not parse sets
            // the total to null.
            it.payTypeView.totalPrice = price.toDoubleOrNull()
        }
    }

    fun getPdtType(): String? {
        return pdtType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_recharge_bottom,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Pairs with the register call in onViewCreated.
        EventBusHelper.instance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupPayView, which reads price, and before any click can reach pdtId or
        // pdtType.
        readArguments()
        EventBusHelper.instance().register(this)
        initPayServices()
        binding?.also {
            setupPayView()
            // Starts as agreed, so the pay button passes the agreement check until the user taps
            // the box.
            it.checkbox.isSelected = true
            it.checkbox.setOnClickListener { v ->
                v.isSelected = !v.isSelected
            }
            it.paymentAgreement.setOnClickListener { _ ->
                val intent = Intent()
                intent.setClass(context ?: return@setOnClickListener, WebViewActivity::class.java)
                intent.putExtra(
                    "urlString",
                    "https://app.example/sport/agreementAndroid.d.html"
                )
                intent.putExtra("title", getString(R.string.setting_user_agreement_title))
                intent.putExtra("rightIcon", false)
                startActivity(intent)
            }
        }
    }

    // 使用装箱类型，以便与 EventBus 投递的 Integer 事件匹配
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWXPayResult(code: Integer) {
        Logger.log("xmq", "onWXPayResult")
        // Code 0 leads to server-side confirmation, -1 shows pay_fail and -2 shows pay_cancel; any
        // other code is ignored.
        when (code.toInt()) {
            0 -> checkPay()
            -1 -> {
                ToastUtils.showShort(R.string.pay_fail)
            }
            -2 -> {
                ToastUtils.showShort(R.string.pay_cancel)
            }
        }
    }


}
