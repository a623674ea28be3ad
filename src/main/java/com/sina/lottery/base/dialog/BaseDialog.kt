/*
 * Base for dialogs that inflate their own layout and size themselves from the DialogConfig
 * defaults. The constructor applies the custom style and sets up the window immediately. show()
 * skips display over a finishing activity and swallows show errors.
 */
package com.sina.lottery.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.sina.lottery.base.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.CustomeDialog),
    DialogConfig {
    /**
     * Runs during construction, so subclass overrides of getLayoutId, initView and the size
     * getters execute before the subclass's own properties are initialized.
     */
    init {
        setupWindow()
    }

    open fun getWidth(): Int {
        return DialogConfig.DialogConfigDefaults.getScreenWidth(this)
    }

    open fun getHeight(): Int {
        return DialogConfig.DialogConfigDefaults.getHeight(this)
    }

    open fun getWidthRatio(): Double {
        return DialogConfig.DialogConfigDefaults.getWidthRatio(this)
    }

    open fun getGravity(): Int {
        return DialogConfig.DialogConfigDefaults.getGravity(this)
    }

    fun setupWindow() {
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


        window?.setGravity(getGravity())
        // A null inflation result stops setup, so initView and setContentView are skipped.
        val layoutView = View.inflate(context, getLayoutId(), null) ?: return
        initView(layoutView)
        // Screen width 1080 times 0.8 gives 864 px; a result of 0 or less falls back to wrap
        // content.
        var mWidth: Int = (getWidth() * getWidthRatio()).toInt()
        mWidth = if (mWidth > 0) mWidth else WindowManager.LayoutParams.WRAP_CONTENT
        setContentView(layoutView, ViewGroup.LayoutParams(mWidth, getHeight()))
    }

    /**
     * 设置点击空白处是否能取消
     */
    fun withCancelOnTouchOutside(isCancel: Boolean): BaseDialog {
        this.setCanceledOnTouchOutside(isCancel)
        return this
    }

    /**
     * 设置点击消失监听
     */
    fun withDismissListener(onDismissListener: DialogInterface.OnDismissListener?): BaseDialog {
        setOnDismissListener(onDismissListener)
        return this
    }

    override fun show() {
        // Exceptions are printed, not thrown. If no activity is found through the context or its
        // base context, the dialog shows without the finishing check.
        try {
            // The dialog's context wraps the activity in the dialog's theme.
            val activity = context as? Activity ?: (context as? ContextWrapper)?.baseContext as? Activity
            if (activity != null) {
                if(!activity.isFinishing){
                    super.show()
                }
            } else {
                super.show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    abstract override fun initView(layoutView: View)
}
