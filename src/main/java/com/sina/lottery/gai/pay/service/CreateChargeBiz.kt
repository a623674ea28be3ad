/*
 * Builds charge parameters with PayParamsBuilder, posts them to the pay URL, and on a success
 * status passes the returned charge entity to the ChargeCallback. Other statuses only show an
 * error toast. A failed request goes only to the base class handling, so the callback hears about
 * success alone.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.pay.callback.ChargeCallback
import com.sina.lottery.gai.pay.entity.ChargeEntityV2
import com.sina.lottery.gai.pay.handle.PayParamsBuilder

/**
 * <p>
 * 生成支付单接口。
 */
class CreateChargeBiz(ctx: Context, ml: ChargeCallback) : CommonBiz(ctx) {
    private val context = ctx
    private val chargeListener = ml
    private var payParams: PayParamsBuilder? = PayParamsBuilder()

    override fun requestFailed(errorCode: Int, error: RequestError?, msg: String?) {
        super.requestFailed(errorCode, error, msg)
    }

    override fun requestSuccess(requestCode: Int, json: String?) {
        super.requestSuccess(requestCode, json)
        // The result is parsed before the status is checked, but it is read only in the success
        // branch.
        val entity = ParseObj.getResultObj(json, ChargeEntityV2::class.java)
        val status = ParseObj.getStatus(json)
        status ?: return
        when (status.code) {
            // Both 0 and 200 are accepted as success.
            0, 200 -> {
                chargeListener.onChargeCreated(entity.data as ChargeEntityV2)
            }
            else -> {
                showErrorToast(status.msg, status.code)
            }
        }
    }

    fun requestCharge(pdtId: String, pdtType: String, type: Int) {
        // type is passed through to buildChargeCardParams unchanged.
        val params = payParams?.buildChargeCardParams(pdtId, pdtType, type)
        requestHelper
            .newRequest()
            .url(ApiUrls.PAY_URL)
            .method(HttpMethod.POST)
            .params(params)
            .build()
            .execute()
    }
}
