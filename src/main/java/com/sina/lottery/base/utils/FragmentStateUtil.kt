/*
 * Decides whether a dialog may be shown. It returns false for a destroyed or state-saved
 * FragmentManager, and for a context that is not an Activity or whose Activity is gone.
 */
package com.sina.lottery.base.utils

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.fragment.app.FragmentManager

/**
 * FragmentManager 和 Activity 的状态上判断是否可以弹窗
 */
object FragmentStateUtil {
    fun canShowDialog(manager: FragmentManager, context: Context): Boolean {
        // Fragment 状态判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (manager.isDestroyed) return false
        }
        // Once state is saved, committing a fragment transaction throws, so no dialog is allowed.
        if (manager.isStateSaved) return false

        // Activity 状态判断
        val activity = context as? Activity ?: return false
        // Activity.isDestroyed exists only from API 17, so older devices fall back to isFinishing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            !activity.isDestroyed
        } else {
            !activity.isFinishing
        }
    }
}
