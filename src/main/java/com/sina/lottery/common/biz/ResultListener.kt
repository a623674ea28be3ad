/*
 * Reports whether a request succeeded or failed, with no data attached.
 */
package com.sina.lottery.common.biz

interface ResultListener {
    fun onSuccess()
    fun onFailed()
}
