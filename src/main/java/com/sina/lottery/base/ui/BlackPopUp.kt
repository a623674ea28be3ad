/*
 * Shows a dark popup with a single line of hint text and outside touch enabled; the hint TextView
 * is only found in onViewCreated, so setHintText has no effect while hintView is still null.
 */
package com.sina.lottery.base.ui

import android.content.Context
import android.view.View
import android.widget.TextView

import com.sina.lottery.base.R

import razerdp.basepopup.BasePopupWindow

/*
 * 深色通用弹窗，弹窗文案使用一个TextView显示
 *
 * */
class BlackPopUp(private val ctx: Context) : BasePopupWindow(ctx) {

    private var hintView: TextView? = null

    init {
        setContentView(R.layout.black_text_hint)
    }


    fun setHintText(str: String) {
        hintView?.text = str
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        hintView = contentView.findViewById(R.id.tvHint)

        setOutSideTouchable(true)
    }
}
