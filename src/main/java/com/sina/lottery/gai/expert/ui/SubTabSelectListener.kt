/*
 * Declares a callback that reports a selected sub-tab together with its position.
 */
package com.sina.lottery.gai.expert.ui

import com.sina.lottery.gai.expert.entity.SubTab

interface SubTabSelectListener {
    fun onSubTabSelected(position: Int, subTab: SubTab)
}
