package com.sina.lottery.gai.vip.callback

import com.sina.lottery.gai.vip.entity.lotto.LottoVipConfigBean

/**
 * Told the lotto VIP config (from the cache or the server), or that the request failed.
 */
interface VipConfigListener {
    fun onVipConfigLoaded(configBean: LottoVipConfigBean)

    fun onLoadFailed()
}
