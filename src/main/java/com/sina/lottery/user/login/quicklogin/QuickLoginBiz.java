/*
 * Sends a login POST built from the supplied credentials and turns the JSON reply into a
 * LoginCallback result. login stores the callback and fires the request, and the reply comes back
 * through the requestSuccess or requestFailed overrides. Both overrides read that one stored
 * field, so the callback from the most recent login call receives the outcome. A zero status code
 * saves the returned user and then reports success. Two specific status codes become fixed failure
 * codes with an empty message, any other code is forwarded with the server message, and a
 * transport failure is reported as 5000.
 */
package com.sina.lottery.user.login.quicklogin;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.login.LoginCallback;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.entity.CreateJwtResult;
import com.sina.lottery.user.utils.LoginParams;

import java.util.HashMap;

public class QuickLoginBiz extends CommonBiz implements LoginBusiness{
    private Context context;
    private RequestHelper httpClient;
    private LoginCallback loginCallback;

    public QuickLoginBiz(Context context) {
        super(context);
        this.context = context;
        // With a null context no request helper is created, so login and cancelTask silently do
        // nothing.
        if (context != null) {
            httpClient = new RequestHelper(this);
        }
    }

    @Override
    public void requestSuccess(int tag, String info) {
        super.requestSuccess(tag, info);
        // If the reply cannot be parsed or carries no status, no callback is made at all.
        ResultEntity resultObj = ParseObj.getResultObj(info,CreateJwtResult.class);
        if (resultObj != null && resultObj.getStatus() != null) {
            if (resultObj.getStatus().getCode() == 0) {
                CreateJwtResult data = (CreateJwtResult)resultObj.getData();
                if (data != null) {
                    // The user is saved before loginSuccess is called. A zero code with no data
                    // still reports success, just without saving anything.
                    UserManager.saveUser(context, data);
                }
                if (loginCallback != null) {
                    loginCallback.loginSuccess();
                }
            } else if (resultObj.getStatus().getCode() == 11043) {
                if (loginCallback != null) {
                    loginCallback.loginFailed(8000, "");
                }
            } else if (resultObj.getStatus().getCode() == 14002) {
                if (loginCallback != null) {
                    loginCallback.loginFailed(7000, "");
                }
            } else {
                if (loginCallback != null) {
                    loginCallback.loginFailed(resultObj.getStatus().getCode(), resultObj.getStatus().getMsg());
                }
            }
        }
    }

    @Override
    public void requestFailed(int tag, RequestError info, String industry) {
        super.requestFailed(tag, info, industry);
        if (loginCallback != null) {
            loginCallback.loginFailed(5000, "");
        }
    }

    @Override
    public void cancelTask() {
        if (httpClient != null) {
            httpClient.cancel();
        }
    }

    @Override
    public void login(String loginName, String password, String code, UserUrls.LoginType loginType, LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        HashMap<String, String> params = LoginParams.build(loginName, password, code, loginType);
        // A null parameter map from LoginParams.build stops here without sending anything or
        // notifying the callback.
        if (httpClient != null && params != null) {
            httpClient.newRequest().url(UserUrls.LOGIN_URL).method(HttpMethod.POST).params(params).build().execute();
        }
    }
}
