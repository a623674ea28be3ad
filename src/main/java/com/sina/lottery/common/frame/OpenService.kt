package com.sina.lottery.common.frame

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.entity.BaseOpenEntity
import com.sina.lottery.gai.utils.frame.IntentController

/**
 * Opens a server item as IntentController.handleIntent does: its route when it names one, else by
 * its open type (a web address opens in the app's web page).
 */
@Route(path = "/app/openService")
class OpenService : IOpenService {
    override fun init(context: Context?) {
    }

    override fun open(context: Context, entity: BaseOpenEntity) {
        IntentController.handleIntent(context, entity)
    }
}
