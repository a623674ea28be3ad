/*
 * Lists the members' coupon packs from LottoPacketBiz, whose answer comes back through
 * onPdtInfoLoaded or onLoadFailed. A tap is routed by the pack's own flags. The packs are
 * requested in onCreate and again each time the base activity reports a new VIP state. list is
 * shared with the adapter, so both answers edit it in place and notify.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.gai.databinding.ActivityLottoVipCouponListBinding
import com.sina.lottery.gai.vip.adapter.LottoVipCouponAdapter
import com.sina.lottery.gai.vip.biz.LottoPacketBiz
import com.sina.lottery.gai.vip.callback.LottoPdtListener
import com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.sports.R

/**
 * The members' coupon packs: a member may buy each pack once; others are sent to the purchase
 * page. The list reloads when the VIP state changes (a purchase, a login).
 */
@Route(path = "/lottoVip/lottoVipCouponPackagePage")
class LottoVipCouponListActivity : BaseLottoVipActivity(), LottoPdtListener {
    var binding: ActivityLottoVipCouponListBinding? = null
    private val list = mutableListOf<LottoVipPdtInfo>()
    private val adapter = LottoVipCouponAdapter(list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoVipCouponListBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_vip_coupon_list)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_vip_coupons_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // position indexes list directly, since the adapter shows that same list.
        adapter.setOnItemClickListener { _, _, position -> buy(list[position]) }
        LottoPacketBiz(this, this).requestLottoPackets()
    }

    private fun buy(pdt: LottoVipPdtInfo) {
        when {
            // Order matters: a non-member goes to the purchase page whatever vipCanBuy says. For a
            // member, a null or false vipCanBuy counts as already bought and only shows a toast.
            // Only true opens payment.
            !pdt.isVip -> Router.navigate("/lottoVip/lottoVipPurchasePage")
            pdt.vipCanBuy != true -> ToastUtils2.show(this, getString(R.string.lotto_vip_coupon_bought))
            else -> Router.gotoPay(pdt.pdtId, pdt.pdtType, false)
        }
    }

    override fun onPdtInfoLoaded(pdtInfos: List<LottoVipPdtInfo>) {
        list.clear()
        list.addAll(pdtInfos)
        adapter.notifyDataSetChanged()
        // A successful answer hides the empty text even when the list it brings is empty.
        binding?.tvEmpty?.visibility = View.GONE
    }

    override fun onLoadFailed() {
        // A failure clears any packs shown before.
        list.clear()
        adapter.notifyDataSetChanged()
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    override fun getVipStateNetSuccess(lottoVipStateBean: LottoVipStateBean) {
        super.getVipStateNetSuccess(lottoVipStateBean)
        // Fetched again so each pack's isVip and vipCanBuy follow the new state.
        LottoPacketBiz(this, this).requestLottoPackets()
    }
}
