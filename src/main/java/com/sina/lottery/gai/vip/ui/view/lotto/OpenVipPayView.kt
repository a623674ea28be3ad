/*
 * Shows an open-VIP button priced from the recommended product in a LottoVipConfigBean, and hides
 * itself when the state is "1". updateVipState uses the supplied config. When that config is null,
 * it loads one through LottoVipConfigBiz and prices the button once the callback arrives. On a
 * tap, the button sends logged-out users to login and sends others to the VIP home page or the
 * purchase page, depending on isSalesPage. updateVipVisibility only toggles visibility and leaves
 * the price untouched.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.router.Router
import com.sina.lottery.gai.databinding.ViewOpenVipPayBinding
import com.sina.lottery.gai.vip.callback.VipConfigListener
import com.sina.lottery.gai.vip.biz.LottoVipConfigBiz
import com.sina.lottery.gai.vip.entity.lotto.LottoVipConfigBean
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserService

/**
 * VIP开通入口视图
 */

class OpenVipPayView @JvmOverloads constructor(

    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    var binding: ViewOpenVipPayBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_open_vip_pay, this, true)
    }

    /**
     * 定价
     */
    fun updateVipState(vipConfigData: LottoVipConfigBean?, vipState: String, isSalesPage: Boolean) {
        if (vipState == "1") {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // A null config starts a new LottoVipConfigBiz load on every call; a non-null config
            // is used directly.
            vipConfigData?.let {
                showRecommendedPrice(vipConfigData, isSalesPage)
            } ?: kotlin.run {
                fetchConfig(isSalesPage)
            }
        }
    }

    /**
     * 只显示开通，和跳转
     */
    fun updateVipVisibility(vipState: String){
        if (vipState == "1") {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * 获取配置
     */
    private fun fetchConfig(isSalesPage: Boolean) {
        LottoVipConfigBiz(ctx, object : VipConfigListener {
            // On failure the button keeps whatever price it had before, if any.
            override fun onLoadFailed() {}
            override fun onVipConfigLoaded(configBean: LottoVipConfigBean) {
                showRecommendedPrice(configBean, isSalesPage)
            }
        }).loadVipConfig()
    }

    private fun showRecommendedPrice(
        vipConfigData: LottoVipConfigBean,
        isSalesPage: Boolean
    ) {
        val dataList = vipConfigData.pdtInfos
        if (dataList.isNotEmpty()) {
            // Only the first product with isRecommendFlag set is used; if none is flagged, the
            // button is not updated.
            val recommendedVip = dataList.firstOrNull { it.isRecommendFlag }
            recommendedVip?.let {
                showPrice(it.sourcePrice, it.salePrice, isSalesPage)
            }
        }
    }


    private fun showPrice(sourcePrice: String, salePrice: String, isSalesPage: Boolean) {
        binding?.apply {
            openVipButton.setPrice(sourcePrice, salePrice, VipPageClickListener(isSalesPage))
        }
    }

    class VipPageClickListener(private val isSalesPage: Boolean) : OnClickListener {
        override fun onClick(v: View?) {
            //办理入口点击
            val userService = UserService()
            // Login is checked on every click, so a user who logs in later goes straight through
            // on the next tap.
            if (!userService.isLogin()) {
                //判断登录，若无登录，直接跳转登录
                Router.navigate("/user/login")
                return
            }
            // true leads to the VIP home page and false to the purchase page.
            if (isSalesPage) {
                //跳会员首页
                Router.navigate("/lottoVip/lottoVipHomePage")
            } else {
                //跳购买页
                Router.navigate("/lottoVip/lottoVipPurchasePage")
            }
        }
    }
}
