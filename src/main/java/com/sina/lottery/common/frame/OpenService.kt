package com.sina.lottery.common.frame

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.router.Router
import com.sina.lottery.common.entity.BaseOpenEntity

/**
 * Opens a server item: its route when it names one, else its address (a web address opens in the
 * app's web page).
 */
@Route(path = "/app/openService")
class OpenService : IOpenService {
    override fun init(context: Context?) {
    }

    override fun open(context: Context, entity: BaseOpenEntity) {
        if (!entity.openRoute.isNullOrEmpty()) {
            Router.openRoute(entity.openRoute)
        } else if (!entity.url.isNullOrEmpty()) {
            Router.open(entity.url)
        }
    }
}
