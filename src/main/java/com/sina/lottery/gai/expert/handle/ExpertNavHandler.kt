/*
 * Builds the header's navigation strip: each call creates a HorizontalRvAndIndicatorView, gives it
 * the data as a NewsOpenEntity list, and returns what setData returns.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import android.view.View
import com.sina.lottery.common.entity.NewsOpenEntity
import com.sina.lottery.common.ui.HorizontalRvAndIndicatorView

class ExpertNavHandler(private val context: Context) : ExpertHeaderHandler(context) {
    fun <T> createNavView(navData: T): View? {
        val navView = HorizontalRvAndIndicatorView(context)
        return navView.setData(navData as List<NewsOpenEntity>)
    }
}
