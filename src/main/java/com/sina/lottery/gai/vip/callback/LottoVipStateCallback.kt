package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean

/**
 * Told the user's lotto VIP state, or that it could not be had.
 */
interface LottoVipStateCallback {
    fun getVipStateSuccess(vipState: LottoVipStateBean)

    fun getVipStateFail()
}
