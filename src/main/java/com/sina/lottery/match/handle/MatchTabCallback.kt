/*
 * Declares how a match tab load reports its parsed tabs or a failure.
 */
package com.sina.lottery.match.handle

import com.sina.lottery.match.entity.MatchTabBean

interface MatchTabCallback {
    fun onTabsLoaded(tabList: List<MatchTabBean>)
    fun onLoadFailed()
}
