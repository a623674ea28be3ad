/*
 * Sends a pay status check for products and a charge number to the pay URL. It turns the reply
 * into checkPaySuccess or checkPayFail on the PayCallback. On success it also uploads the charge
 * number through UploadConsumeBiz.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.biz.UploadConsumeBiz
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.pay.callback.PayCallback
import com.sina.lottery.gai.pay.handle.PayParamsBuilder
import com.sina.lottery.sports.R

/**
 * <p>
 * 支付状态查询接口。支付完成之后，返回结果交给这个biz验证一下
 */
class PayResultBiz(ctx: Context, ml: PayCallback) : CommonBiz(ctx) {
    private val context = ctx
    private val listener = ml
    private var payParams: PayParamsBuilder? = PayParamsBuilder()
    /**
     * Holds the charge number from the latest requestPayConfirm call so requestSuccess can upload
     * it. A second call on the same instance replaces it.
     */
    private var chargeNo = ""

    override fun jwtInvalidate() {

    }

    /**
     * There is no super call and no toast: a failed request only reports checkPayFail.
     */
    override fun requestFailed(errorCode: Int, error: RequestError?, msg: String?) {
        listener.checkPayFail()
    }

    override fun requestSuccess(requestCode: Int, json: String?) {
        val status = ParseObj.getStatus(json)
        status ?: return
        when (status.code) {
            0, 200 -> {
                // The listener is told first, and then the stored charge number is uploaded.
                listener.checkPaySuccess()
                UploadConsumeBiz(context).uploadChargeNo(chargeNo)
            }
            40031 -> {
                // 40031 toasts its own message and then reports checkPayFail to the listener.
                ToastUtils2.show(context, context.getString(R.string.deducted_but_refuse))
                listener.checkPayFail()
            }
            else -> {
                showErrorToast(status.msg, status.code)
                listener.checkPayFail()
            }
        }
    }

    fun requestPayConfirm(pdtType: String?, pdtIds: String, chargeNo: String, extra: String?) {
        // Stored before the request goes out, since the reply handler has no other way to reach
        // it.
        this.chargeNo = chargeNo
        val params = payParams?.buildPayStatusParams(pdtType, pdtIds, chargeNo, extra)
        requestHelper
            .newRequest()
            .url(ApiUrls.PAY_URL)
            .method(HttpMethod.POST)
            .params(params)
            .build()
            .execute()
    }
}
