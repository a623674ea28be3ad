/*
 * Shows a popup built from the arrow layout, placed relative to its anchor by TOP and
 * CENTER_HORIZONTAL gravity. The text view is found in onViewCreated, and setContentText does
 * nothing until that lookup has set the field.
 */
package com.sina.lottery.base.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.sina.lottery.base.R

import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.BasePopupWindow.GravityMode

/*
 *
 * 全局带箭头的黑色文字浮层提示
 *
 * */
class BlackPopUpWithArrow(private val ctx: Context) : BasePopupWindow(ctx) {

    private var contentView: TextView? = null

    init {
        setContentView(R.layout.popup_top_with_arrow)
    }

    fun setContentText(str: String) {
        contentView?.text = str
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The qualifier is required because the parameter named contentView shadows this field.
        this.contentView = contentView.findViewById(R.id.tvContent)

        setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR)
        setOutSideTouchable(true)
        // A color of 0 is fully transparent, so the popup gets no tinted backdrop.
        setBackgroundColor(0)
    }

}
