/*
 * Dialog shown after the lotto VIP is opened, with a fixed height of 320 dp. Its text shows the
 * expiry date. Touches outside do not close it, so the confirm button is the way to dismiss it,
 * and that dismissal drives the paying page's result.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sina.lottery.base.dialog.BaseDialog
import com.sina.lottery.base.utils.display.DensityUtils
import com.sina.lottery.sports.R

/**
 * 开通 lotto vip 成功后的弹窗
 */
class OpenLottoVipSuccessDialog(context: Context): BaseDialog(context) {

    private var timeView: TextView? = null
    private var confirmView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_lotto_vip_open_success
    }

    override fun getHeight(): Int {
        return DensityUtils.dp2px(context, 320)
    }

    override fun initView(rootView: View) {
        timeView = rootView.findViewById(R.id.tvTime)
        confirmView = rootView.findViewById(R.id.tvOpenSuccess)
        confirmView?.setOnClickListener { v -> onConfirmClick(v) }
        withCancelOnTouchOutside(false)
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    /**
     * Fills the resource's placeholder with the date and wraps it in dashes. If initView has not
     * yet set timeView, the text is dropped. Returns itself for chaining.
     */
    fun setVipExpireTime(time: String) : OpenLottoVipSuccessDialog {
        val format = context.getString(R.string.vip_expire_time)
        val content = String.format(format, time)
        timeView?.text = "- $content -"
        return this
    }

}
