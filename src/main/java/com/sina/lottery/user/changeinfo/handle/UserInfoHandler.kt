/*
 * Loads the signed-in user's wallet and hands the outcome to one UserInfoCallback. requestUserInfo
 * sends through the inherited request helper, and the base class calls back requestSuccess or
 * requestFailed. Each path, including the signed-out check, ends in exactly one callback call.
 */
package com.sina.lottery.user.changeinfo.handle

import android.content.Context
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.utils.appinfo.AppUtils
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.user.api.UserApiUrls
import com.sina.lottery.user.entity.UserAccountV2Entity

/**
 * Loads the signed-in user's wallet (UserApiUrls.balance); a signed-out user gets onFail.
 */
class UserInfoHandler(context: Context, private val callback: UserInfoCallback) : CommonBiz(context) {
    interface UserInfoCallback {
        fun onSuccess(entity: UserAccountV2Entity?)

        fun onFail()
    }

    fun requestUserInfo() {
        // Without a user service or a sign-in, onFail is called at once and no request is sent.
        if (userService == null || !userService.isLogin()) {
            callback.onFail()
            return
        }
        requestHelper.newRequest()
            .url(String.format(UserApiUrls.balance, AppUtils.getVersionName(), AppUtils.getVersionCode(), ""))
            .method(HttpMethod.GET)
            .build()
            .execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        // A body whose status cannot be read gives a null code, which is not 0, so it goes to
        // onFail; with code 0, onSuccess may still get null if the body does not parse.
        if (ParseObj.getStatus(response)?.code == 0) callback.onSuccess(ParseObj.getObj(response, UserAccountV2Entity::class.java))
        else callback.onFail()
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        callback.onFail()
    }
}
