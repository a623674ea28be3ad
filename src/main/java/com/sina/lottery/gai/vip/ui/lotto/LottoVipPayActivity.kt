/*
 * Runs the purchase flow for a lotto VIP product. After the VIP config loads, the products appear
 * in a two-column grid, and the first recommended product is preselected. A pay click creates an
 * order, and createOrderSuccess then requests a wallet charge. paySuccess launches Alipay, or
 * WeChat, whose result comes back through EventBus. A success from either goes to checkPay for
 * server confirmation, and checkPaySuccess then fetches the user's VIP state and shows the success
 * dialog. selectedIndex, orderInfo and chargeInfo carry state between these asynchronous
 * callbacks, so the steps must run in this order.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sina.lottery.base.event.EventBusHelper
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.base.view.DividerDecoration
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityOpenLottoVipBinding
import com.sina.lottery.gai.vip.biz.LottoVipConfigBiz
import com.sina.lottery.gai.vip.biz.LottoVipStateBiz
import com.sina.lottery.gai.vip.callback.LottoVipStateCallback
import com.sina.lottery.gai.vip.callback.VipConfigListener
import com.sina.lottery.gai.pay.alipay.AlipayCallback
import com.sina.lottery.gai.pay.alipay.AlipayUtil
import com.sina.lottery.gai.pay.callback.CreateOrderCallback
import com.sina.lottery.gai.pay.callback.PayCallback
import com.sina.lottery.gai.pay.callback.PayCallback2
import com.sina.lottery.gai.pay.entity.ChargeEntityV2
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2
import com.sina.lottery.gai.pay.service.CreateOrderBiz
import com.sina.lottery.gai.pay.service.PayResultBiz
import com.sina.lottery.gai.pay.service.WalletChargeBiz
import com.sina.lottery.gai.pay.wxpay.WXPayEntity
import com.sina.lottery.gai.pay.wxpay.WXPayUtil
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil
import com.sina.lottery.gai.vip.adapter.LottoVipPdtAdapter
import com.sina.lottery.gai.vip.entity.lotto.LottoVipConfigBean
import com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.sports.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource

/**
 * Registered with ARouter under this path, so other pages open it by route rather than by class.
 */
@Route(path = "/lottoVip/lottoVipPurchasePage")
class LottoVipPayActivity: BaseActivity(), CreateOrderCallback, PayCallback2, PayCallback {

    /**
     * 当前选择的商品的索引
     */
    var selectedIndex = -1
    /**
     * 创建订单网络请求对象
     */
    var createOrderBiz: CreateOrderBiz? = null
    /**
     * 支付订单网络请求对象
     */
    var payOrderBiz: WalletChargeBiz? = null
    /**
     * view 绑定
     */
    var binding: ActivityOpenLottoVipBinding? = null
    /**
     * 支付宝支付工具类
     */
    var aliPayUtil: AlipayUtil? = null
    /**
     * 微信支付工具类
     */
    var wxPayUtil: WXPayUtil? = null
    /**
     * 创建订单接口返回的信息
     */
    private var orderInfo: OrderInfoEntityV2? = null
    /**
     * 支付订单接口返回的信息
     */
    private var chargeInfo: ChargeEntityV2? = null
    /**
     * 检查支付结果网络请求对象
     */
    var checkPayBiz: PayResultBiz? = null
    /**
     * 开通 vip 后的弹窗
     */
    var successDialog: OpenLottoVipSuccessDialog? = null
    /**
     * lotto vip 个人信息
     */
    var lottoVipState: LottoVipStateBean? = null
    /**
     * vip 商品列表
     */
    val list = mutableListOf<LottoVipPdtInfo>()
    /**
     * 商品 adapter
     */
    val adapter = LottoVipPdtAdapter(list)

    /**
     * The binding must exist before initTitle touches it. The dialog is created up front, so it
     * exists before any payment can finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_lotto_vip)
        initTitle()
        initSuccessDialog()
        initData()
        // Needed so onWXPayResult receives WeChat results; onDestroy unregisters it.
        EventBusHelper.getInstance().register(this)
    }

    private fun initSuccessDialog() {
        successDialog = OpenLottoVipSuccessDialog(this)
        // Dismissing the dialog is what returns the VIP state and leaves the page.
        successDialog?.setOnDismissListener { dialog -> onSuccessDialogDismissed(dialog) }
    }

    /**
     * The payment objects are created only once the config arrives. Until then createOrderBiz is
     * null, and createOrder's safe call does nothing.
     */
    private fun initData() {
        // 加载 vip 配置
        val vipConfigBiz = LottoVipConfigBiz(this, object : VipConfigListener{
            override fun onVipConfigLoaded(bean: LottoVipConfigBean) {
                setupBiz(bean)
            }

            override fun onLoadFailed() {}
        })
        vipConfigBiz.loadVipConfig()
    }

    /**
     * 加载 vip 配置后，初始化相关对象
     */
    private fun setupBiz(bean: LottoVipConfigBean) {
        // This activity is both the context and the callback, so results return through
        // createOrderSuccess and paySuccess.
        createOrderBiz = CreateOrderBiz(this, this)
        payOrderBiz = WalletChargeBiz(this, this)
        showPdtList(bean)
    }

    private fun initTitle() {
        val color = ContextCompat.getColor(this, R.color.vip_black)
        binding?.titleBar?.let {
            it.toolbar.backgroundColor = color
            it.ivLeft.imageResource = R.drawable.icon_back
            it.tvTitle.text = "数字彩会员"
            it.leftLayout.setOnClickListener { v -> finishOnClick(v)}
        }
    }

    private fun finishOnClick(view: View) { finish() }

    /**
     * The caller gets lottoVipState as an activity result, and the same value is also passed to
     * the home page route. It is set in getVipStateSuccess just before the dialog is shown.
     */
    private fun onSuccessDialogDismissed(dialog: DialogInterface) {
        val data = Intent()
        data.putExtra("KEY_VIP_STATE", lottoVipState)
        setResult(Activity.RESULT_OK, data)
        ARouter.getInstance().build("/lottoVip/lottoVipHomePage").withParcelable("KEY_VIP_STATE", lottoVipState).navigation()
        finish()
    }

    /**
     * resetSelection must run before selectedIndex is reassigned, because it clears the old row.
     * Example: going from 1 to 3 unselects and refreshes row 1, then selects and refreshes row 3.
     * The bottom bar is then rebound to this product's prices and pay action.
     */
    private fun selectPdt(pdt: LottoVipPdtInfo, position: Int) {
        resetSelection()
        list[position].setSelected(true)
        selectedIndex = position
        adapter.notifyItemChanged(position)
        binding?.let {
            it.bottomPayView.setPrice(pdt.sourcePrice, pdt.salePrice) { view -> onPayClick(it, pdt, view) }
        }
    }

    private fun resetSelection() {
        // Skips the initial -1 or any index outside the list.
        if (selectedIndex !in list.indices) return
        list[selectedIndex].setSelected(false)
        adapter.notifyItemChanged(selectedIndex)
    }

    private fun onPayClick(pageBinding: ActivityOpenLottoVipBinding, pdt: LottoVipPdtInfo, view: View) {
        // Paying goes ahead only when a pay type is chosen. Any non-null value continues, and that
        // value later becomes the charge way number.
        when(pageBinding.payTypeView.selectedPay?.toInt()) {
            null -> {}
            else -> { createOrder(pdt) }
        }
    }

    private fun createOrder(pdt: LottoVipPdtInfo) {
        val pdtId = pdt.pdtId
        val pdtType = pdt.pdtType
        // Both ids are required by createOrder, so a product missing either one is rejected with a
        // toast.
        if (pdtId.isNullOrEmpty() || pdtType.isNullOrEmpty()) {
            ToastUtils2.show(this, "商品数据异常")
            return
        }
        createOrderBiz?.createOrder(pdtType, pdtIds = arrayOf(pdtId))
    }

    private fun showPdtList(configBean: LottoVipConfigBean) {
        // Transparent 16-unit gaps between cells in both directions, with no gap at the outer
        // edges.
        val decoration = DividerDecoration.Builder().showHorizontal(true).showVertical(true).showEdge(false).setVerticalSpace(16).setVerticalColor(android.R.color.transparent).setHorizontalSpace(16).setHorizontalColor(android.R.color.transparent).build()
        binding?.let {
            it.recyclerView.layoutManager = GridLayoutManager(this, 2)
            // Items are appended, not replaced, so each config load adds to the list.
            configBean.pdtInfos?.let { pdts -> list.addAll(pdts) }
            it.recyclerView.addItemDecoration(decoration)
            adapter.setOnItemClickListener { adapter, view, position -> onPdtItemClick(adapter, view, position) }
            it.recyclerView.adapter = adapter
            // 默认选择推荐商品
            if (list.isNotEmpty()) {
                // Picks only the first recommended product. Example: flags false, true, true
                // select index 1. If none is flagged, nothing is selected and the bottom bar is
                // not bound.
                val size = list.size - 1
                for (i in 0..size) {
                    val pdt = list[i]
                    if (pdt.isRecommendFlag) {
                        selectPdt(pdt, i)
                        break
                    }
                }
            }
        }
    }

    private fun onPdtItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicking the already selected product does nothing.
        if (selectedIndex == position) return
        selectPdt(list[position], position)
    }

    override fun createOrderSuccess(orderInfo: OrderInfoEntityV2) {
        this.orderInfo = orderInfo
        // 创建订单成功后，启动第三方的支付，如微信、支付宝
        val pay = binding?.payTypeView?.selectedPay
        pay?.let {
            val pdtType = list[selectedIndex].pdtType
            payOrderBiz?.requestWalletCharge(pdtType, orderInfo.orderNo, pay.toInt(), 0, orderInfo.salePrice, null )
        }
    }

    /**
     * EventBus calls this on the posting thread. Codes follow the WeChat SDK: 0 success goes on to
     * checkPay, -1 failure, -2 user cancel. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWXPayResult(code: Integer) {
        Logger.debug("sjp", "onWXPayResult")
        when (code.toInt()) {
            0 -> { checkPay() }
            -1 -> { ToastUtils.showShort(R.string.pay_fail) }
            -2 -> { ToastUtils.showShort(R.string.pay_cancel) }
        }
    }

    override fun createOrderFail() {

    }

    override fun paySuccess(chargeInfo: ChargeEntityV2) {
        this.chargeInfo = chargeInfo
        // Only "2" (Alipay) and "8" (WeChat) are handled; any other charge way does nothing.
        // WeChat's outcome arrives later in onWXPayResult, not through a callback here.
        when(chargeInfo.chargeWay) {
            // 支付宝
            "2" -> {
                aliPayUtil = AlipayUtil(this)
                aliPayUtil?.setAlipayCallback(object : AlipayCallback {
                    override fun onAlipayFailed(error: String?) { ToastUtils.showLong(error) }
                    override fun onAlipaySuccess() { checkPay() }
                })
                aliPayUtil?.pay(chargeInfo.payInfo)
            }
            // 微信
            "8" -> {
                wxPayUtil = WXPayUtil(this)
                // payInfo is parsed from JSON into the fields the WeChat pay call needs.
                val wxPayInfo = ParseObj.toObject(chargeInfo.payInfo, WXPayEntity::class.java)
                wxPayUtil?.pay(wxPayInfo)
            }
        }
    }

    /**
     * Requires the product id and the chargeNo from paySuccess, and returns silently if either is
     * null. The order number is passed even when null.
     */
    private fun checkPay() {
        Logger.debug("sjp", "checkPay")
        // 根据第三方支付结果判断是否支付成功
        checkPayBiz = PayResultBiz(this, this)
        val pdt = list[selectedIndex]
        checkPayBiz?.let {
            val pdtType = pdt.pdtType
            val pdtId = pdt.pdtId ?: return
            val chargeNo = chargeInfo?.chargeNo ?: return
            it.requestPayConfirm(pdtType, pdtId, chargeNo, orderInfo?.orderNo)
        }
    }

    override fun payFail() {

    }

    /**
     * Only a confirmed payment leads to the VIP state lookup and the success dialog.
     */
    override fun checkPaySuccess() {
        // 支付成功
        // 查询用户个人 lotto vip 信息
        getVipState()
    }

    private fun getVipState() {
        val biz = LottoVipStateBiz(this, object : LottoVipStateCallback {
            override fun getVipStateSuccess(vipState: LottoVipStateBean) {
                lottoVipState = vipState
                // The expiry is shown as year.month.day; a null result becomes an empty string.
                val time = DateUtils.format(vipState.expireTime, "yyyy.MM.dd")
                successDialog?.setVipExpireTime(time ?: "")
                successDialog?.show()
                // 支付成功时，发送全局广播
                val pdt = list[selectedIndex]
                // Missing product type or id is sent as an empty string.
                MainBroadcastUtil.broadcastPaySuccess(pdt.pdtType ?: "", pdt.pdtId ?: "", "")
            }

            override fun getVipStateFail() {

            }
        })
        biz.requestVipState()
    }

    override fun checkPayFail() {

    }

    /**
     * Unregistering pairs with the register in onCreate, so no WeChat result reaches a destroyed
     * page.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
        binding?.unbind()
    }
}
