/*
 * Posts order parameters for a product type and its ids to the pay URL. It reports the created
 * order, or a failure, to an optional CreateOrderCallback. Both kinds of failure show an error
 * toast before createOrderFail: a failed request and a non-zero status from the server.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.pay.callback.CreateOrderCallback
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2
import com.sina.lottery.gai.pay.handle.PayParamsBuilder

/**
 * <p>
 * 创建订单。本身是一个一个独立的获取订单信息的接口。但因为支付的时候必须先下单，
 * 所以这里一般都是作为生成订单号的前序步骤把订单号传递给支付接口。
 */
class CreateOrderBiz(ctx: Context, ml: CreateOrderCallback?) : CommonBiz(ctx) {
    private val context = ctx
    /**
     * May be null. Every callback is then skipped, while the toasts still show.
     */
    private val payListener = ml
    private var payParams: PayParamsBuilder? = PayParamsBuilder()

    /**
     * Empty override, so the base class's handling of this case does not run for this request.
     */
    override fun jwtInvalidate() {

    }

    /**
     * Does not call super, so only this toast and callback react to a failed request.
     */
    override fun requestFailed(errorCode: Int, error: RequestError?, msg: String?) {
        showErrorToast(msg, errorCode)
        payListener?.createOrderFail()
    }

    override fun requestSuccess(requestCode: Int, json: String?) {
        val status = ParseObj.getStatus(json)
        status ?: return
        when (status.code) {
            0 -> {
                val entity = ParseObj.getResultObj(json, OrderInfoEntityV2::class.java)
                val orderInfo = entity.data as OrderInfoEntityV2
                payListener?.createOrderSuccess(orderInfo)
            }
            else -> {
                showErrorToast(status.msg, status.code)
                payListener?.createOrderFail()
            }
        }
    }

    fun createOrder(pdtType: String, pdtIds: Array<String>) {
        val params = payParams?.buildOrderParams(pdtType, pdtIds)
        requestHelper
            .newRequest()
            .url(ApiUrls.PAY_URL)
            .method(HttpMethod.POST)
            .params(params)
            .build()
            .execute()
    }
}
