/*
 * Pays for products from the wallet in two requests. CreateOrderBiz creates the order, and its
 * success callback starts WalletChargeBiz with the new order number and sale price. Both steps
 * report to the same PayCallback2, so a failed order arrives as payFail just like a failed charge.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.pay.callback.CreateOrderCallback
import com.sina.lottery.gai.pay.callback.PayCallback2
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2

/**
 * <p>
 * 钱包付款。此时，应该先下单，拿到订单信息之后再调用 WalletChargeBiz 才能完成付款操作。
 */
class WalletPayBiz(ctx: Context, walletPayListener: PayCallback2) : CommonBiz(ctx) {
    val ctx = ctx
    val walletPayListener = walletPayListener

    fun payWithWallet(pdtType: String, pdtIds: Array<String>, extra: String? = null) {
        CreateOrderBiz(ctx, object : CreateOrderCallback {
            override fun createOrderSuccess(orderInfo: OrderInfoEntityV2) {
                // mode and flag are always 0 and 1 here.
                WalletChargeBiz(ctx, walletPayListener).requestWalletCharge(
                    pdtType,
                    orderInfo.orderNo,
                    0,
                    1,
                    orderInfo.salePrice,
                    extra
                )
            }

            override fun createOrderFail() {
                walletPayListener.payFail()
            }
        }).createOrder(pdtType, pdtIds)
    }
}
