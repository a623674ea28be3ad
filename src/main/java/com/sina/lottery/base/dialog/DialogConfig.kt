/*
 * Declares what a dialog must supply, a layout id and a hook for the inflated view, plus shared
 * size and gravity defaults.
 */
package com.sina.lottery.base.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils

interface DialogConfig {

    /**
     * BaseDialog reads this during construction to inflate its content.
     */
    fun getLayoutId(): Int

    fun initView(layoutView: View)

    /**
     * BaseDialog forwards to these defaults: width from ScreenUtils.getScreenWidth() times 0.8, wrap-content height,
     * centered. The dialogConfig argument is never read.
     */
    object DialogConfigDefaults {
        @JvmStatic
        fun getScreenWidth(dialogConfig: DialogConfig): Int {
            return ScreenUtils.getScreenWidth()
        }

        @JvmStatic
        fun getWidthRatio(dialogConfig: DialogConfig): Double {
            // Fraction of the width getter's value that becomes the dialog width.
            return 0.8
        }

        @JvmStatic
        fun getHeight(dialogConfig: DialogConfig): Int {
            return ViewGroup.LayoutParams.WRAP_CONTENT
        }

        @JvmStatic
        fun getGravity(dialogConfig: DialogConfig): Int {
            return Gravity.CENTER
        }
    }
}
