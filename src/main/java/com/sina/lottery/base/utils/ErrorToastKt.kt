/*
 * Formats an error as "message,错误码:status" and shows it as a short toast. A blank message, a null
 * status or status 3002 yields an empty string and no toast.
 */
@file:JvmName("ErrorToastKt")

package com.sina.lottery.base.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * 构建带状态码的错误信息，状态码为 3002 时返回空串
 */
fun buildErrorMessage(message: String?, status: Int?): String {
    return if (message.isNullOrBlank() || status == null || status == 3002) {
        ""
    } else {
        "$message,错误码:$status"
    }
}

/**
 * 显示带状态码的错误 Toast
 */
fun showErrorToast(message: String?, status: Int?) {
    // This early return repeats the blank and null check done in buildErrorMessage, so only status
    // 3002 reaches the empty-result branch.
    if (message.isNullOrBlank() || status == null) return
    val errorMsg = buildErrorMessage(message, status)
    if (errorMsg.isNotBlank()) {
        ToastUtils.showShort(errorMsg)
    }
}

/**
 * 显示带状态码的错误 Toast
 */
fun showErrorToastWithCode(message: String?, status: Int?) {
    // The checks and the output are the same as in showErrorToast.
    if (message.isNullOrBlank() || status == null) return
    val errorMsg = buildErrorMessage(message, status)
    if (errorMsg.isNotBlank()) {
        ToastUtils.showShort(errorMsg)
    }
}
