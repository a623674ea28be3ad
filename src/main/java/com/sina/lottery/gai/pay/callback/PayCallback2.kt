package com.sina.lottery.gai.pay.callback

import com.sina.lottery.gai.pay.entity.ChargeEntityV2

/**
 * Told whether the server took the charge for an order (cat1 payCharge).
 */
interface PayCallback2 {
    fun paySuccess(charge: ChargeEntityV2)

    fun payFail()
}
