/*
 * A router-registered service that creates an order for one product and, once the order exists,
 * shows the pay bottom sheet over the current activity. showPayDialog starts the CreateOrderBiz
 * request. Its success callback hands the order info to showPayDialogFragment, which builds the
 * dialog fragment through ARouter with the product, type, flag and order as extras. A failed order
 * is only logged, so no dialog appears.
 */
package com.sina.lottery.gai.pay.service

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sina.lottery.base.router.service.IPayDialogBizService
import com.sina.lottery.base.utils.FragmentStateUtil
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.gai.pay.callback.CreateOrderCallback
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2

@Route(path = "/app/PAY_DIALOG_SERVICE")
class PayOrderDialogBiz : IPayDialogBizService {

    /**
     * No setup is needed; the work happens per call in showPayDialog.
     */
    override fun init(context: Context?) {}

    override fun showPayDialog(
        context: Context,
        pdtIdStr: String,
        pdtType: String,
        showLottoVip: Boolean
    ) {
        // A blank id sends no request and shows nothing.
        if (pdtIdStr.isNotBlank()) {
            CreateOrderBiz(context, object : CreateOrderCallback {
                override fun createOrderSuccess(orderInfo: OrderInfoEntityV2) {
                    showPayDialogFragment(pdtIdStr, pdtType, showLottoVip, orderInfo)
                }

                override fun createOrderFail() {
                    Logger.debug("sjp", "createOrderFail")
                }

            }).createOrder(pdtType, arrayOf(pdtIdStr))
        }
    }

    fun showPayDialogFragment(
        pdtId: String?,
        pdtType: String?,
        showLottoVip: Boolean?,
        orderInfo: OrderInfoEntityV2?
    ) {
        val dialogFragment = ARouter.getInstance().build("/app/showPayDialog")
            .withString("pdt_id", pdtId)
            .withString("pdtType", pdtType)
            .withBoolean("KEY_SHOW_LOTTO_VIP", showLottoVip!!)
            .withSerializable("KEY_ORDER_INFO", orderInfo)
            .navigation() as BottomSheetDialogFragment

        val topActivity = ActivityUtils.getTopActivity()
        // The dialog needs a support fragment manager, so a null or non-AppCompat top activity
        // means nothing is shown.
        if (topActivity != null && topActivity is AppCompatActivity) {
            if (dialogFragment.isAdded) {
                dialogFragment.dismiss()
            } else {
                val supportFragmentManager = topActivity.supportFragmentManager
                // The dialog is shown only while the activity is not finishing and
                // FragmentStateUtil allows it, under the tag PayDialog.
                if (topActivity.isFinishing.not()
                    && FragmentStateUtil.canShowDialog(
                        supportFragmentManager,
                        topActivity
                    )
                ) {
                    dialogFragment.show(supportFragmentManager, "PayDialog")
                }
            }
        }
    }
}
