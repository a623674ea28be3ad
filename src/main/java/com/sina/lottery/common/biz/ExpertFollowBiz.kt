/*
 * Queries and changes the follow and push-subscription state for one expert; the lotto flag picks
 * which kind of expert. requestFollowStatus and updateFollowStatus both POST to the same URL and
 * tag the request with a code. requestSuccess and requestFailed route on that code to
 * followListener or pushListener. A success needs a parsed status with code 0; anything else,
 * including a missing status, goes through notifyFailure. Both listeners are optional, so a null
 * listener simply drops its callbacks.
 */
package com.sina.lottery.common.biz

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.api.ApiUrls
import com.sina.lottery.common.entity.FollowAndSubscribeBean
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.common.settings.RequestParams

class ExpertFollowBiz(appContext: Context,
                    lotto: Boolean,
                    expertId: String,
                    followListener: FollowStatusListener?,
                    pushListener: PushStatusListener?
) : CommonBiz(appContext) {
    private val appContext: Context = appContext
    private val lotto: Boolean = lotto
    private val expertId: String = expertId
    private val followListener: FollowStatusListener? = followListener
    private val pushListener: PushStatusListener? = pushListener
    /**
     * These request codes only need to differ from each other, because the callbacks route on
     * them.
     */
    private val followRequestCode: Int = 5
    private val pushOnRequestCode: Int = 6
    private val pushOffRequestCode: Int = 7

    /**
     * 更新订阅状态，采用和查询同一个入口
     */
    fun updateFollowStatus(followStatus: Boolean) {
        // True turns push on and false turns it off. The code carries that choice back to the
        // callback, since the response itself is not read for it.
        val requestCode = if (followStatus) {
            pushOnRequestCode
        } else {
            pushOffRequestCode
        }
        requestHelper.newRequest()
                .method(HttpMethod.POST)
                .url(ApiUrls.postUrl)
                .params(RequestParams.followParams(lotto, followStatus, expertId))
                .requestCode(requestCode)
                .build()
                .execute()
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        super.requestFailed(requestCode, error, response)
        notifyFailure(requestCode)
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        super.requestSuccess(requestCode, response)
        val status = ParseObj.getStatus(response)
        // A null status makes this comparison false, so it counts as a failure.
        val success = 0 == status?.code
        if (success) {
            if (requestCode == followRequestCode) {
                var followStatusMap: Map<String, String>
                var pushStatusMap: Map<String, String>
                val followAndSubscribeBean = ParseObj.getObj(response, FollowAndSubscribeBean::class.java)
                // The lotto flag picks which pair of maps from the same response is passed on.
                followStatusMap = if (lotto) {
                    followAndSubscribeBean.lottoExpertFollowStatus
                } else {
                    followAndSubscribeBean.getExpertFolllowStatus()
                }
                pushStatusMap = if (lotto) {
                    followAndSubscribeBean.lottoExpertSubscribePushStatus
                } else {
                    followAndSubscribeBean.expertSubscribePushStatus
                }
                followListener?.onFollowStatusLoaded(followStatusMap, pushStatusMap)
            } else if (requestCode == pushOnRequestCode) {
                pushListener?.onStatusUpdated(true)
            } else if (requestCode == pushOffRequestCode) {
                pushListener?.onStatusUpdated(false)
            }
        } else {
            notifyFailure(requestCode)
        }
    }

    /**
     * Codes other than the three known ones are ignored.
     */
    private fun notifyFailure(requestCode: Int) {
        if (requestCode == followRequestCode) {
            followListener?.onFollowStatusFailed()
        } else if (requestCode == pushOnRequestCode) {
            pushListener?.onStatusUpdateFailed(true)
        } else if (requestCode == pushOffRequestCode) {
            pushListener?.onStatusUpdateFailed(false)
        }
    }

    fun requestFollowStatus() {
        requestHelper.newRequest()
                .method(HttpMethod.POST)
                .url(ApiUrls.postUrl)
                .params(RequestParams.followStatusParams(lotto, expertId))
                .requestCode(followRequestCode)
                .build()
                .execute()
    }

}
