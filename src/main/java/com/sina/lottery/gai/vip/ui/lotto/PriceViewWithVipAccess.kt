/*
 * Shows a product price with a buy button and, sometimes, a VIP entry. bind decides the VIP entry:
 * it appears only for the lotto expert product type when the user is logged in. It then waits for
 * the VIP state to load, and stays only for logged-in users who are not VIP. When the content is
 * free for VIPs and today's free count is positive, the price switches to the VIP-free look. The
 * buy button routes to payment with the product ids, the type and the free flag.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.json.BaseConstants
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.router.service.IUserService
import com.sina.lottery.common.databinding.ViewPriceWithVipAccessBinding
import com.sina.lottery.common.jsbridge.entity.JsBridgeEntity
import com.sina.lottery.gai.vip.biz.LottoVipStateBiz
import com.sina.lottery.gai.vip.callback.LottoVipStateCallback
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.sports.R

/**
 * 包含 vip 入口的业务组件
 */
class PriceViewWithVipAccess @JvmOverloads constructor(val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(ctx, attrs, defStyleAttr) {

    var binding: ViewPriceWithVipAccessBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_price_with_vip_access, this, true)
    }

    /**
     * The count is parsed as an Int. Example: "3" with isFree shows the VIP-free price, while "0"
     * leaves it unchanged. A non-numeric value throws, is caught, and leaves the price as it was.
     */
    private fun loadVipRemainCount(isFree: Boolean) {
        val lottoVipStateBiz = LottoVipStateBiz(ctx, object : LottoVipStateCallback{
            override fun getVipStateSuccess(vipState: LottoVipStateBean) {
                updateVisibility()
                val count = vipState.lottoVipTodayRemainLottoExpertNewsFreeBuyCount
                try {
                    val parseInt = count.toInt()
                    if (isFree && parseInt > 0) {
                        binding?.priceView?.showVipFree()
                    }
                } catch (e: Exception) {

                }
            }

            override fun getVipStateFail() {
                binding?.vipAccess?.visibility = View.GONE
            }
        })
        lottoVipStateBiz.requestVipState()
    }

    private fun updateVisibility() {
        val service: IUserService = Router.getUserService()
        // The entry shows only to logged-in users who are not lotto VIPs; refresh updates it when
        // shown.
        val show = service.isLogin() && !service.isLottoVip(ctx)
        binding?.let {
            if (show) {
                it.vipAccess?.visibility = View.VISIBLE
                it.vipAccess.refresh()
            } else {
                it.vipAccess?.visibility = View.GONE
            }
        }
    }

    private fun bindPrice(jsParam: JsBridgeEntity.Params, isFree: Boolean) {
        binding?.let {
            it.priceView.setPrice("", jsParam.price, isFree) { view -> onBuyClick(jsParam, isFree, view) }
            val pdtIds = jsParam.pdtIds
            val pdtType = jsParam.pdtType
            // Product info is set only when both ids and type are present, with the price passed
            // as text.
            if (pdtIds != null && pdtType != null) it.priceView.setPdtInfo(pdtIds, pdtType, "${jsParam.price}", null)
        }
    }

    private fun onBuyClick(jsParam: JsBridgeEntity.Params, isFree: Boolean, view: View) {
        Router.gotoPay(jsParam.pdtIds, jsParam.pdtType, isFree)
    }

    fun bind(jsParam: JsBridgeEntity.Params) {
        // isFree is true only when the flag is exactly "1"; a null flag counts as false.
        val isFree = TextUtils.equals(jsParam.isFreeForLottovip, "1")
        binding?.let {
            if (TextUtils.equals(BaseConstants.PDT_TYPE.TYPE_LOTTO_EXP.value, jsParam.pdtType)) {
                if (Router.getUserService().isLogin()) {
                    loadVipRemainCount(isFree)
                } else {
                    it.vipAccess?.visibility = View.GONE
                }
            } else {
                it.vipAccess?.visibility = View.GONE
            }
        }

        // The price is bound in every branch, whether or not the VIP entry is shown.
        bindPrice(jsParam, isFree)
    }
}
