/*
 * Requests the sale type for one expert home type and passes any parsed result to the listener.
 */
package com.sina.lottery.gai.expert.handle

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.expert.entity.ExpertSaleType

/** Asks which doc lists an expert home of the type shows (its sale type and sub-tabs). */
class ExpertSaleBiz(context: Context?, private val type: String, private val listener: ExpertSaleBizListener) : CommonBiz(context) {
    fun loadData() {
        // type fills the format slot of the sale-type address.
        requestHelper.newRequest().url(String.format(ShopApiUrls.ApiUrls.EXPERT_SALE_TYPE, type))
            .method(HttpMethod.GET).build().execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        val status = ParseObj.getStatus(response)
        // A missing or nonzero status ends here without telling the listener.
        if (status == null || status.code != 0) return
        // The listener is called only when the body parses to an ExpertSaleType.
        ParseObj.getObj(response, ExpertSaleType::class.java)?.let { listener.onSaleTypeChanged(it) }
    }

    interface ExpertSaleBizListener {
        fun onSaleTypeChanged(saleType: ExpertSaleType)
    }
}
