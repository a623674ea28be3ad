package com.sina.lottery.hero.router

import android.content.Context
import com.sina.lottery.gai.utils.frame.IntentUtil

/** Opens a 彩神's page: the expert profile, which shows a hero's stats and docs like any expert's. */
object HeroExpertRouter {
    fun openExpertPage(context: Context?, heroId: String?, name: String?) {
        IntentUtil.toExpertDetail(context, heroId, name)
    }
}
