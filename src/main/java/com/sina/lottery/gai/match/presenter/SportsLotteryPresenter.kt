package com.sina.lottery.gai.match.presenter

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonPresenter
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.match.entity.SportLotteryTabEntity

/**
 * Asks the server for the expert tab's tabs. A failed request shows no server tabs, so the page
 * still gets its fixed teams tab.
 */
class SportsLotteryPresenter(context: Context?, private val view: SportsLotteryView) : CommonPresenter(context) {
    fun requestTabs() {
        requestHelper.newRequest().url(ShopApiUrls.ApiUrls.SPORTS_LOTTERY_TABS).method(HttpMethod.GET).build().execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        val status = ParseObj.getStatus(response)
        val tabs = if (status != null && status.code == 0) ParseObj.getList(response, SportLotteryTabEntity::class.java) else emptyList()
        view.showTabs(tabs)
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        view.showTabs(emptyList())
    }
}
