/*
 * Fills the member-centre header from the login state and a LottoVipStateBean. bind hands off to
 * bindVipState, which picks one of two layouts. The not-opened layout is used for logged-out
 * users, for missing data and for any unknown status. The opened layout is used for status "1",
 * with a formatted expiry date, or for status "2", with expired text. The opened layout also shows
 * the current user's avatar and nickname and forwards taps on the open hint to the caller's
 * listener.
 */
package com.sina.lottery.gai.vip.ui.view.lotto

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.utils.DateUtils
import com.sina.lottery.gai.databinding.ViewLottoVipTopBinding
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.sports.R
import com.sina.lottery.user.base.UserService

/**
 * 会员中心顶部状态视图
 */

class LottoVipCenterTopView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    var binding: ViewLottoVipTopBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_lotto_vip_top, this, true)
    }

    /**
     * 绑定一下
     */
    fun bind(vipData: LottoVipStateBean?, vipOpenHintListener: OnClickListener) {
        // Does nothing until the layout is inflated; bindVipState then reads binding again itself
        // instead of taking the lambda's value.
        binding?.let {
            bindVipState(vipData, vipOpenHintListener)
        }
    }

    /**
     * 处理vip状态
     */
    private fun bindVipState(vipData: LottoVipStateBean?, vipOpenHintListener: OnClickListener) {
        // Login is checked first, so a logged-out user sees the not-opened layout even when
        // vipData is present.
        val userService = UserService()
        if (userService.isLogin()) {
            //已登录
            if (vipData == null) {
                //没开过
                showUnopenedState()
            } else {
                when (vipData.status) {
                    "1" -> {
                        //正常到期
                        showOpenedState(vipData.status, vipOpenHintListener)
                        val endTime = vipData.expireTime
                        // DateUtils reformats expireTime to the year.month.day pattern, and the
                        // expiry suffix is then appended to it.
                        val newTime = DateUtils.formatDate(endTime, "yyyy.MM.dd")
                        binding?.tvExpireTime?.text = "$newTime 到期"
                    }
                    "2" -> {
                        //过期
                        showOpenedState(vipData.status, vipOpenHintListener)
                        binding?.tvExpireTime?.text = "已过期"
                    }
                    else -> {
                        //没开过
                        showUnopenedState()
                    }
                }
            }
        } else {
            //未登录
            showUnopenedState()
        }
    }


    /**
     * 没登录或是没开过
     */
    private fun showUnopenedState() {
        binding?.apply {
            layoutNotOpened.visibility = View.VISIBLE
            layoutOpened.visibility = View.GONE
        }
    }

    /**
     * 设置用户的状态
     */
    private fun bindUserInfo(userService: UserService, isExpired: String, vipOpenHintListener: OnClickListener) {
        val userImg = userService.getUserImg()
        binding?.apply {
            // The raw status string ("1" or "2") is passed through as isExpired, so the avatar
            // view receives the status code rather than a boolean.
            userHeadView.setUserInfo(userImg, isExpired)
            tvUserName.text = userService.getNickName()
            vipOpenHint.setOnClickListener {
                vipOpenHintListener.onClick(it)
            }
        }
    }

    /**
     * 开通状态
     * */
    private fun showOpenedState(isExpired: String, vipOpenHintListener: OnClickListener) {
        binding?.apply {
            layoutNotOpened.visibility = View.GONE
            layoutOpened.visibility = View.VISIBLE
            // The layouts are switched before the user info is bound, and each call replaces the
            // open-hint click listener.
            bindUserInfo(UserService(), isExpired, vipOpenHintListener)
        }
    }
}
