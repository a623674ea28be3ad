/*
 * Callback interface with a single method, invoked when a retry is requested.
 */
package com.sina.lottery.common.ui

interface RetryListener {
    fun onRetry()
}
