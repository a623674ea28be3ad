/*
 * Declares the callback that receives the sub-tabs of the intelligence tab list, or a failure.
 */
package com.sina.lottery.match.handle

import com.sina.lottery.match.entity.MatchTabEntity

interface IntelligentTabCallback {
    fun getTabsSuccess(subTab: List<MatchTabEntity>)
    fun getTabsFailed()
}
