/*
 * Receives lotto VIP product info on success, or a failure signal.
 */
package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.lotto.LottoVipPdtInfo

interface LottoPdtListener {

    //成功
    fun onPdtInfoLoaded(pdtInfos : List<LottoVipPdtInfo>)

    //失败
    fun onLoadFailed()

}
