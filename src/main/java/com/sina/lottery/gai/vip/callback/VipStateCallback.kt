package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.VipStateBean

/**
 * Told the user's sports VIP state, or that it could not be had.
 */
interface VipStateCallback {
    fun getVipStateSuccess(vipState: VipStateBean)

    fun getVipStateFail()
}
