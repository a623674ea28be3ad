/*
 * Callback interface that reports, as one boolean, a change in visibility.
 */
package com.sina.lottery.common.ui

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
