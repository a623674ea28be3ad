package com.sina.lottery.gai.pay.callback

import com.sina.lottery.gai.pay.entity.ChargeEntityV2

/**
 * Told the charge the server created for a recharge (cat1 payChargeCard).
 */
interface ChargeCallback {
    fun onChargeCreated(charge: ChargeEntityV2)
}
