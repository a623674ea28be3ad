package com.sina.lottery.lotto.navigation

import android.content.Context
import com.sina.lottery.gai.utils.frame.IntentUtil

/** Opens a digital-lottery expert's doc: the doc page, which keeps the text behind its purchase. */
object DocDetailNavigator {
    fun start(context: Context?, newsId: String?, title: String?, expertId: String?) {
        IntentUtil.toDocDetail(context, expertId, newsId, title)
    }
}
