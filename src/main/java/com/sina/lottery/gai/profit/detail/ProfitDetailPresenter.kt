/*
 * Fetches a product's revenue-share detail and maps the reply onto ProfitDetailListener.
 * loadProfitDetail sends a GET, and the inherited CommonBiz callbacks route the response to
 * requestSuccess or requestFailed. A zero status code with a parsable detail is split by
 * payStatus, while a non-zero code only shows a toast.
 */
package com.sina.lottery.gai.profit.detail

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.showErrorToast
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.gai.dao.Dao

class ProfitDetailPresenter(private val context: Context,

                            private val listener : ProfitDetailListener) : CommonBiz(context){

    override fun requestFailed(code: Int, error: RequestError?, msg: String?) {
        super.requestFailed(code, error, msg)
        // The CommonBiz failure handling runs first; the error and message are not passed on to
        // onLoadFailed.
        listener.onLoadFailed()
    }

    override fun requestSuccess(code: Int, s: String?) {
        super.requestSuccess(code, s)
        ParseObj.getStatus(s)?.let {status ->
            when(status.code){
                0 ->{
                    Dao.getProfitDetailResultNew(s)?.let { detail ->
                        when(detail.payStatus){
                            0,1 -> {
                                listener.onDetailLoaded()
                            }
                            2 -> {
                                listener.onDetailPending()
                            }
                        }
                    }
                }
                else -> {
                    // A non-zero status reaches no listener method, so the caller only sees the
                    // toast.
                    showErrorToast(status.msg,status.code)
                }
            }
        }
    }


    /**
     * 分成详情
     */
    fun loadProfitDetail(pdtId : String,pdtType : String){
        // pdtId and pdtType fill the URL template's placeholders in that order.
        requestHelper.newRequest().url(String.format(ApiUrls.URL_GET_PROFIT_DETAIL_NEW,pdtId,pdtType)).method(HttpMethod.GET).build().execute()
    }
}
