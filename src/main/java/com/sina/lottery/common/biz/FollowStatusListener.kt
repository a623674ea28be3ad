/*
 * Receives the follow and push status maps for an expert, or a failure notice.
 */
package com.sina.lottery.common.biz

interface FollowStatusListener {
    fun onFollowStatusLoaded(followStatus: Map<String, String>, pushStatus: Map<String, String>)
    fun onFollowStatusFailed()
}
