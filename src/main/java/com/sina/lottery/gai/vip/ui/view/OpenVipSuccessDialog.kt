/*
 * Dialog that confirms VIP opening, using the dialog_vip_open_success layout at a fixed height of
 * 320dp. initView looks up the expiry text and a button that dismisses the dialog. setValidDate
 * writes the formatted expiry time and returns the dialog, so calls can be chained.
 */
package com.sina.lottery.gai.vip.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sina.lottery.base.dialog.BaseDialog
import com.sina.lottery.base.utils.display.DensityUtils
import com.sina.lottery.sports.R

class OpenVipSuccessDialog(context: Context) : BaseDialog(context) {

    private var timeView: TextView? = null
    private var openSuccessView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_open_success
    }

    override fun getHeight(): Int {
        return DensityUtils.dp2px(context, 320)
    }

    override fun initView(rootView: View) {
        timeView = rootView.findViewById(R.id.tvTime)
        openSuccessView = rootView.findViewById(R.id.tvOpenSuccess)
        openSuccessView?.setOnClickListener {
            dismiss()
        }
        // Touching outside the dialog does not cancel it; the button is the way to close it.
        withCancelOnTouchOutside(false)
    }

    /**
     * 更新时间
     */
    fun setValidDate(vipValidData: String):OpenVipSuccessDialog{
        // Works only after initView has run; before that timeView is null and the text is skipped
        // without error.
        timeView?.let {
            val formatter = context.getString(R.string.vip_expire_time)
            // vipValidData is substituted into the vip_expire_time format string.
            val formatted = String.format(formatter, vipValidData)
            it.setText(formatted)
        }
        return this
    }
}
