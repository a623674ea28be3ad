/*
 * Posts wallet charge parameters for an existing order to the pay URL. It reports the outcome to a
 * PayCallback2 as paySuccess with the charge entity, or as payFail. The status is read from the
 * parsed result entity itself, and a success also uploads that entity's charge number through
 * UploadConsumeBiz. WalletPayBiz creates the order first and then calls requestWalletCharge with
 * the order's number and price.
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
import com.sina.lottery.gai.pay.callback.PayCallback2
import com.sina.lottery.gai.pay.entity.ChargeEntityV2
import com.sina.lottery.gai.pay.handle.PayParamsBuilder
import com.sina.lottery.sports.R

/**
 * <p>
 * 钱包付款专用充值frontend。需要先生成订单之后再调用
 */
class WalletChargeBiz(ctx: Context, ml: PayCallback2) : CommonBiz(ctx) {
    private val context = ctx
    private val walletListener = ml
    private var payParams: PayParamsBuilder? = PayParamsBuilder()

    /**
     * Empty override, so the base class's handling of this case does not run here.
     */
    override fun jwtInvalidate() {

    }

    override fun requestFailed(errorCode: Int, error: RequestError?, msg: String?) {
        walletListener.payFail()
    }

    override fun requestSuccess(requestCode: Int, json: String?) {
        val entity = ParseObj.getResultObj(json, ChargeEntityV2::class.java)
        val status = entity?.status
        // If the body or its status can't be parsed, neither callback is called.
        status ?: return
        when (status.code) {
            0, 200 -> {
                val chargeEntity = entity.data as ChargeEntityV2
                walletListener.paySuccess(chargeEntity)
                // The upload uses the chargeNo returned by the server, not one passed in.
                UploadConsumeBiz(context).uploadChargeNo(chargeEntity.chargeNo)
            }
            40031 -> {
                // 40031 toasts its own message and then reports payFail to the listener.
                ToastUtils2.show(context, context.getString(R.string.deducted_but_refuse))
                walletListener.payFail()
            }
            else -> {
                showErrorToast(status.msg, status.code)
                walletListener.payFail()
            }
        }
    }

    fun requestWalletCharge(
        pdtType: String?,
        orderNo: String?,
        mode: Int,
        flag: Int,
        price: Double,
        extra: String?
    ) {
        // All six arguments go to buildChargeParams unchanged.
        val params = payParams
            ?.buildChargeParams(pdtType, orderNo, mode, flag, price, extra)
        requestHelper
            .newRequest()
            .url(ApiUrls.PAY_URL)
            .method(HttpMethod.POST)
            .params(params)
            .build()
            .execute()
    }
}
