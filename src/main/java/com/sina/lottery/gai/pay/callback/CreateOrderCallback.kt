package com.sina.lottery.gai.pay.callback

import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2

/**
 * Told whether the server created the order (cat1 payOrder).
 */
interface CreateOrderCallback {
    fun createOrderSuccess(orderInfo: OrderInfoEntityV2)

    fun createOrderFail()
}
