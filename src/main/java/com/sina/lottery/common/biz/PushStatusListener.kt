/*
 * Receives the result of a push on or off request, with the requested state as its flag.
 */
package com.sina.lottery.common.biz

interface PushStatusListener {
    fun onStatusUpdated(enabled: Boolean)
    fun onStatusUpdateFailed(enabled: Boolean)
}
