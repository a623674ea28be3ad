/*
 * Callback interface that reports, as one boolean, whether a load is in progress.
 */
package com.sina.lottery.common.ui

interface LoadingStateListener {
    fun onLoadingChanged(isLoading: Boolean)
}
