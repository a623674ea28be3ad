/*
 * Asks the account service for a token that allows setting a password, sending the SMS sign-in
 * token as a Bearer header, and reports the result to one AccessTokenListener. requestAccessToken
 * sends the request through the inherited request helper; the base class then calls requestSuccess
 * or requestFailed, and each path ends in exactly one listener call.
 */
package com.sina.lottery.user.biz;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.base.UserAction;
import com.sina.lottery.user.callback.AccessTokenListener;
import com.sina.lottery.user.config.Constant;
import com.sina.lottery.user.utils.UserRequestParams;

import java.util.HashMap;

/**
 * Trades the token of the last one-time SMS sign-in (UserAction.getJwt) for the token that may
 * set a password ({"accessToken": ...}).
 */
public class AccessTokenBiz extends CommonBiz {
    private final AccessTokenListener listener;

    public AccessTokenBiz(Context context, AccessTokenListener listener) {
        super(context);
        this.listener = listener;
        // Inherited setting, turned off for this request.
        invalidRemind = false;
    }

    public void requestAccessToken(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        // With no stored sign-in token the request goes out with no Authorization header at all.
        if (!TextUtils.isEmpty(UserAction.getJwt())) {
            headers.put("Authorization", "Bearer " + UserAction.getJwt());
        }
        requestHelper.newRequest().url(Constant.ACCOUNT_BASE_URL).method(HttpMethod.POST)
                .params(UserRequestParams.accessTokenParams()).headers(headers).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity<JsonObject> result = ParseObj.getResultObj(response, JsonObject.class);
        JsonObject data = result == null ? null : result.getData();
        // Success needs all of: a parsed result, a status with code 0, and data holding
        // "accessToken"; for example, code 0 with empty data goes to getAccessTokenFail.
        if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0
                && data != null && data.has("accessToken")) {
            listener.getAccessTokenSuccess(data.get("accessToken").getAsString());
        } else {
            listener.getAccessTokenFail();
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        listener.getAccessTokenFail();
    }
}
