/*
 * Runs the VIP purchase screen: it lists products from the cached VIP config in a two-column grid,
 * takes the chosen product and pay type, and drives an order through several callbacks. A tap
 * creates an order, createOrderSuccess requests a charge for it, and paySuccess branches on the
 * charge way into a direct state reload, a WeChat payment or an Alipay payment. WeChat results
 * arrive over EventBus and Alipay results through a callback; both call checkPay, which confirms
 * the charge and then reloads VIP state. selectedIndex, orderInfo and chargeInfo carry the
 * selection and results between these steps. A successful state load shows a dialog whose
 * dismissal returns the state and opens the member center.
 */
package com.sina.lottery.gai.vip.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.sina.lottery.base.event.EventBusHelper
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.base.view.DividerDecoration
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityToOpenVipBinding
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
import com.sina.lottery.gai.update.service.VipConfigBiz
import com.sina.lottery.gai.vip.adapter.VipPdtAdapter
import com.sina.lottery.gai.vip.entity.VipConfigBean
import com.sina.lottery.gai.vip.entity.VipPdtInfoBean
import com.sina.lottery.gai.vip.entity.VipStateBean
import com.sina.lottery.gai.vip.ui.view.OpenVipSuccessDialog
import com.sina.lottery.gai.vip.VipStateReporter
import com.sina.lottery.gai.vip.callback.VipStateCallback
import com.sina.lottery.gai.vip.presenter.VipStatePresenter
import com.sina.lottery.sports.R
import com.sina.lottery.user.changeinfo.handle.UserInfoHandler
import com.sina.lottery.user.entity.UserAccountV2Entity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource

@Route(path = "/member/memberRecharge")
class OpenVipActivity :BaseActivity(), CreateOrderCallback,PayCallback2,VipStateCallback,PayCallback{
    /**
     * Index into list of the highlighted product; checkPay and createOrderSuccess read it later,
     * so it must still point at the item that was paid for.
     */
    var selectedIndex = 0
    private var payService: CreateOrderBiz? = null
    var payOrderBiz: WalletChargeBiz? = null
    var checkPayBiz:PayResultBiz?= null
    var successDialog:OpenVipSuccessDialog?= null
    var successVipState: VipStateBean?=null
    var payType:Int?= null
    var aliPayUtil: AlipayUtil? = null
    var wxPayUtil: WXPayUtil? = null
    private var orderInfo: OrderInfoEntityV2? = null
    private var chargeInfo: ChargeEntityV2? = null
    private var binding :ActivityToOpenVipBinding?= null
    /**
     * The adapter wraps this same list instance, so items added in setupList appear without
     * handing the adapter a new list.
     */
    val list: MutableList<VipPdtInfoBean> = mutableListOf()
    val adapter  = VipPdtAdapter(list)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_to_open_vip)
        VipStateReporter.report(this,"vipPay_page_view",null,true)
        initView()
        initData()
        // Registration makes onWXPayResult reachable; onDestroy unregisters it.
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
        binding?.unbind()
    }
    private fun setupList(bean:VipConfigBean?){
        val decoration = DividerDecoration.Builder()
            .showHorizontal(true)
            .showVertical(true)
            .showEdge(false)
            .horizontalSize(16)
            .horizontalColor(android.R.color.transparent)
            .verticalSize(16)
            .verticalColor(android.R.color.transparent)
            .build()

        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 2)

        // A null config or null product list leaves the grid empty, and no item is preselected
        // below.
        bean?.pdtInfos?.let {
            list.addAll(it)
        }
        binding?.recyclerView?.addItemDecoration(decoration)
        adapter.setOnItemClickListener { adapter, view, position ->
            if(selectedIndex == position){
                return@setOnItemClickListener
            }
            selectItem(list.get(position), position)
        }
        binding?.recyclerView?.adapter = adapter
        // Preselects the first product (selectedIndex starts at 0), which also shows its price and
        // wires the buy button.
        if(list.isNotEmpty()){
            selectItem(list[selectedIndex], selectedIndex)
        }

    }
    private fun showReturnMoney(bean: VipConfigBean?){
        binding?.tvReturnTitle?.text = String.format(getString(R.string.vip_return_title), bean?.returnMoney)
    }
    private fun checkPay(){
        Logger.log("sjp","checkPay")
        checkPayBiz = PayResultBiz(this, this)
        val bean = list[selectedIndex]
        // If pdtId or chargeNo is null, checkPay returns here without asking for confirmation.
        checkPayBiz?.requestPayConfirm(bean.pdtType, bean.pdtId?: return, chargeInfo?.chargeNo?:return, orderInfo?.orderNo)


    }
    private fun clearSelection(){
        // Unhighlights the current item before selectItem moves the index; on the first call this
        // clears index 0, which is then selected again.
        list[selectedIndex].isSelected = false
        adapter.notifyItemChanged(selectedIndex)
    }
    private fun payItem(bean:VipPdtInfoBean){
        payType = binding?.payTypeView?.selectedPay
        // Without a chosen pay type nothing happens; an order is only created when both pdtId and
        // pdtType are non-empty.
        if(payType != null){
            if(!bean.pdtId.isNullOrEmpty() && !bean.pdtType.isNullOrEmpty()){

                // The order covers exactly one product, passed as a single-element array.
                payService?.createOrder(bean.pdtType,arrayOf(bean.pdtId))
            }else{
                ToastUtils2.show(this,"商品数据异常")
            }
        }
    }

    private fun refreshBalance(){
        val userInfoHandler = UserInfoHandler(this,object : UserInfoHandler.UserInfoCallback{
            override fun onSuccess(entity: UserAccountV2Entity?) {
                // Runs on each onResume, so the wallet figures in the pay type view are refreshed
                // whenever the screen returns to the foreground.
                binding?.payTypeView?.updateWallet(entity?.balance?.toDouble(),entity?.deposit)
            }

            override fun onFail() {

            }

        })
        userInfoHandler.requestUserInfo()
    }
    private fun loadVipState(){
        val bean = VipStatePresenter(this,this)
        bean.requestVipState()
    }

    private fun initSuccessDialog(){
        successDialog = OpenVipSuccessDialog(this)
        // The dismiss handler ends the flow: it returns the loaded VIP state to the caller as
        // RESULT_OK, also passes it to the member center route, and closes this screen.
        successDialog?.setOnDismissListener {
            val intent = Intent()
            intent.putExtra("KEY_VIP_STATE", successVipState)
            setResult(RESULT_OK, intent)
            ARouter.getInstance().build("/member/memberCenter").withParcelable("KEY_VIP_STATE", successVipState).navigation()
            finish()
        }

    }
    private fun initData(){
        // Reads the cached config only; the product list, pay type options and return-money text
        // are all built from this one value, which may be null.
        val bean = VipConfigBiz(this,null).getCachedVipConfig()
        payService = CreateOrderBiz(this, this)
        payOrderBiz = WalletChargeBiz(this,this)
        setupList(bean)
        setupPayType(bean)
        showReturnMoney(bean)
    }

    private fun initToolBar(){
        val toolbar = binding?.includeToolbar

        toolbar?.toolbar?.backgroundColor = ContextCompat.getColor(this, R.color.vip_black)
        toolbar?.ivLeft?.imageResource = R.drawable.icon_back
        toolbar?.tvTitle?.text = "小炮会员"
        toolbar?.layoutLeft?.setOnClickListener{
            finish()
        }
    }

    private fun initView(){
        initToolBar()
        initSuccessDialog()
    }


    /**
     * The bean is always list[index] here, so the click listener below pays for the same product
     * whose price and highlight are shown.
     */
    private fun selectItem(bean:VipPdtInfoBean, index:Int){
        clearSelection()
        val selected = list[index]
        binding?.payTypeView?.updatePrice(selected.salePrice?.toDouble())
        selectedIndex = index
        selected.isSelected = true
        adapter.notifyItemChanged(selectedIndex)
        // The button listener is replaced on each selection, capturing the current bean.
        binding?.openVipView?.configure(false, bean.sourcePrice, bean.salePrice, null,View.OnClickListener {
                if(binding?.payTypeView?.selectedPay!=null){

                    payItem(bean)
                }
        })
    }
    private fun setupPayType(bean: VipConfigBean?){
        // The second argument is true only when the config's balanceType is exactly "2".
        binding?.payTypeView?.setConfig(true, bean?.balanceType == "2","vipPay_charge_click")
    }

    override fun checkPaySuccess() {
        loadVipState()
    }

    override fun createOrderSuccess(orderInfo: OrderInfoEntityV2){
        Logger.log("sjp"," createOrderSuccess")
        this.orderInfo = orderInfo
        val selectedPay = binding?.payTypeView?.selectedPay
        if(selectedPay !=null){

            // The wallet balance type is the inverse of the pay type index: selectedPay 0 sends
            // balanceType 1, and any other pay type sends 0.
            val balanceType = if( selectedPay == 0){1}else{0}
            val bean = list[selectedIndex]
            // The charge uses the sale price from the server's order rather than the price from
            // the product list.
            payOrderBiz?.requestWalletCharge(bean.pdtType, orderInfo.orderNo,selectedPay, balanceType,orderInfo.salePrice,null)
        }
    }

    override fun createOrderFail() {
    }

    override fun getVipStateSuccess(vipState: VipStateBean) {
        successVipState = vipState
        // If the expiry date cannot be formatted, the dialog is given an empty string.
        val time = DateUtils.formatDate(vipState.expireTime,"yyyy.MM.dd")?: ""
        successDialog?.setValidDate(time)
        successDialog?.show()
    }

    override fun getVipStateFail() {

    }

    override fun paySuccess(chargeInfo: ChargeEntityV2) {
        // Kept so checkPay can send chargeNo after a WeChat or Alipay payment.
        this.chargeInfo = chargeInfo

        // Charge ways other than "0", "8" and "2" fall through without any action.
        when (chargeInfo.chargeWay) {
            "0" -> {
                // The "0" way needs no external payment step, so VIP state is reloaded directly
                // after a 300 ms delay on the view's handler, skipping checkPay.
                binding?.openVipView?.postDelayed({
                    loadVipState()
                },300L)
            }
            "8" -> {
                wxPayUtil = WXPayUtil(this)
                // payInfo is parsed into the WeChat request; the outcome arrives later through
                // onWXPayResult.
                val wxpayResult = ParseObj.toObject(chargeInfo.payInfo,WXPayEntity::class.java)
                wxPayUtil?.pay(wxpayResult)
            }
            "2" -> {
                aliPayUtil = AlipayUtil(this)
                aliPayUtil?.setAlipayCallback(object : AlipayCallback{
                    override fun onAlipayFailed(alipayStatus: String?) {
                        ToastUtils.showLong(alipayStatus)
                    }

                    override fun onAlipaySuccess() {
                        // Alipay success runs the same confirmation as a WeChat success.
                        checkPay()
                    }

                })
                aliPayUtil?.pay(chargeInfo.payInfo)
            }
        }
    }

    override fun payFail() {

    }

    override fun checkPayFail() {

    }

    // WeChat pay result codes: 0 success, -1 error, -2 cancelled by user
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWXPayResult( code : Integer){
        Logger.log("sjp","onWXPayResult")
        // Only 0 moves on to confirmation; any code other than -2, 0 or -1 is ignored.
        when(code.toInt()){
            -2 -> ToastUtils.showShort(R.string.pay_cancel)
            0 -> {
                checkPay()
            }
            -1 ->{
                ToastUtils.showShort(R.string.pay_fail)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one after onCreate.
        refreshBalance()
    }
}
