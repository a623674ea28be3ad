package com.sina.lottery.base.picture

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Whether a context can still load images into views: not null, and, when it is (or wraps) an
 * activity, that activity is neither finishing nor destroyed.
 */
object ContextUtils {
    fun isValid(context: Context?): Boolean {
        var c = context ?: return false
        while (c !is Activity && c is ContextWrapper && c.baseContext != null) {
            c = c.baseContext
        }
        return c !is Activity || !(c.isFinishing || c.isDestroyed)
    }
}
