/*
 * Logs in with a phone number and verification code in two steps and reports a single token result
 * to a LoginTokenListener. If the login POST replies with status code 0, the JWT it carries is
 * saved and AccessTokenBiz is then asked for an access token. AccessTokenBiz calls back
 * getAccessTokenSuccess or getAccessTokenFail, and both forward to the listener. A network failure
 * and an access-token failure both report code 5000 with an empty message. A non-zero login status
 * passes on the server's own code and message.
 */
package com.sina.lottery.user.security;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.base.UserAction;
import com.sina.lottery.user.biz.AccessTokenBiz;
import com.sina.lottery.user.callback.AccessTokenListener;
import com.sina.lottery.user.config.Constant;
import com.sina.lottery.user.entity.CreateJwtResult;
import com.sina.lottery.user.utils.UserRequestParams;

import java.util.HashMap;

public class PhoneLoginBiz extends CommonBiz implements AccessTokenListener {
    private Context context;
    private RequestHelper request;
    private LoginTokenListener tokenListener;
    private AccessTokenBiz userInfoBiz;

    public PhoneLoginBiz(Context context, LoginTokenListener tokenListener) {
        super(context);
        this.context = context;
        this.tokenListener = tokenListener;

        if (context != null) {
            request = new RequestHelper(this);
        }
        invalidRemind = false;

        // Built in every case, even when request stays null because no context was passed.
        userInfoBiz = new AccessTokenBiz(getContext(), this);
    }

    @Override
    public void cancelTask() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * 获取token成功
     *
     * @param token token
     */
    @Override
    public void getAccessTokenSuccess(@NonNull String token) {
        if (tokenListener != null) {
            tokenListener.onTokenReceived(token);
        }


    }

    /**
     * 获取token失败
     */
    @Override
    public void getAccessTokenFail() {
        if (tokenListener != null) {
            tokenListener.onTokenError(5000, "");
        }
    }

    @Override
    public void requestFailed(int tag, RequestError error, String content) {
        super.requestFailed(tag, error, content);
        // 获取登录Token失败
        if (tokenListener != null) {
            tokenListener.onTokenError(5000, "");
        }
    }

    @Override
    public void requestSuccess(int tag, String content) {
        super.requestSuccess(tag, content);
        ResultEntity<CreateJwtResult> result = ParseObj.getResultObj(content, CreateJwtResult.class);
        // If the reply cannot be parsed or has no status, no listener call is made at all.
        if (result != null && result.getStatus() != null) {
            if (result.getStatus().getCode() != 0) {
                // 获取登录Token失败
                if (tokenListener != null) {
                    tokenListener.onTokenError(result.getStatus().getCode(), result.getStatus().getMsg());
                }
            } else {
                CreateJwtResult data = result.getData();
                if (data != null) {
                    // Saved only when data is present, but the access-token request below is made
                    // either way.
                    UserAction.saveJwt(context, data);
                }

                // Uses the application instance rather than the stored context.
                userInfoBiz.requestAccessToken(BaseApplication.getInstance());
            }
        }
    }

    /**
     * 手机号验证码登录接口
     */
    public void loginByPhone(String subject, String pwd, String sourceTag) {
        HashMap<String, String> params = UserRequestParams.phoneLoginParams(subject, pwd, sourceTag, Constant.VerifyType.PHONE_LOGIN);

        if (request != null && params != null) {
            request.newRequest()
                    .url(Constant.ACCOUNT_BASE_URL)
                    .method(HttpMethod.POST)
                    .params(params).build().execute();
        }
    }

}
