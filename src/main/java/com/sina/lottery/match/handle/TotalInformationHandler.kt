/*
 * Fetches the intelligence data for one football or basketball match and reports either a parsed
 * TotalInformationBean or a failure to a TotalInformationListener. requestTeamInformation builds
 * the URL and sends a GET with DATA_FROM_NET. requestSuccess checks the status before it parses
 * the body.
 */
package com.sina.lottery.match.handle

import android.content.Context
import com.sina.lottery.base.http.CacheMode
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.match.config.MatchApi
import com.sina.lottery.match.entity.TotalInformationBean

class TotalInformationHandler(private val ctx: Context, private val listener:TotalInformationListener) : CommonBiz(ctx) {

    override fun requestFailed(code: Int, error: RequestError?, err_msg: String?) {
        super.requestFailed(code, error, err_msg)
        listener?.onFail()
    }

    override fun requestSuccess(code: Int, data: String?) {
        super.requestSuccess(code, data)
        val status = ParseObj.getStatus(data)
        // A missing status counts as a failure, the same as a non-zero code.
        if(status?.code == 0){
            val bean = ParseObj.getObj(data,TotalInformationBean::class.java)
            listener?.onSuccess(bean)
        }else{
            listener?.onFail()
        }
    }

    fun requestTeamInformation(isFootBall:Boolean,matchId: String){
        // The sport picks the first format argument, "FootballMatchIntelligence" or
        // "BasketballMatchIntelligence", and matchId fills the second.
        val teamInformationUrl = if(isFootBall) String.format(MatchApi.Urls.teamInformation,"FootballMatchIntelligence",matchId)
        else String.format(MatchApi.Urls.teamInformation,"BasketballMatchIntelligence",matchId)
        requestHelper.newRequest()
                .url(teamInformationUrl)
                .method(HttpMethod.GET)
                .cacheMode(CacheMode.DATA_FROM_NET)
                .build()
                .execute()
    }
}
