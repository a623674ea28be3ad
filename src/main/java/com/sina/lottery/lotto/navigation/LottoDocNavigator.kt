/*
 * Opens the lotto doc page through ARouter, passing newsId, title and expertId as string extras.
 */
package com.sina.lottery.lotto.navigation

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a lotto expert's doc page (/lottoExpert/docDetail) for a doc.
 */
object LottoDocNavigator {
    @JvmStatic
    fun openDoc(context: Context, newsId: String?, title: String?, expertId: String?) {
        // A null or empty newsId opens nothing; title and expertId may be null and are passed on
        // as they are.
        if (newsId.isNullOrEmpty()) return
        ARouter.getInstance().build("/lottoExpert/docDetail")
            .withString("newsId", newsId)
            .withString("title", title)
            .withString("expertId", expertId)
            .navigation(context)
    }
}
