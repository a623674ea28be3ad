/*
 * Posts a new login password to the account endpoint and reports the outcome to the one listener
 * given at construction. No request code is set, so every failure goes to
 * onPasswordSetRequestFailed. Every reply is judged only by its status code: 0 means success, and
 * anything else, including a missing status, means failure.
 */
package com.sina.lottery.user.security;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.config.Constant;
import com.sina.lottery.user.utils.UserRequestParams;

import java.util.HashMap;

public class PasswordSetBiz extends CommonBiz {
    private Context context;
    private RequestHelper request;
    private PasswordSetListener listener;

    public PasswordSetBiz(Context context, PasswordSetListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        if (context != null) {
            request = new RequestHelper(this);
        }
    }

    @Override
    public void cancelTask() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void requestFailed(int tag, RequestError error, String content) {
        super.requestFailed(tag, error, content);
        // The error details and tag are not passed on; the listener only learns that the request
        // failed.
        if (listener != null) {
            listener.onPasswordSetRequestFailed();
        }
    }

    @Override
    public void requestSuccess(int tag, String content) {
        super.requestSuccess(tag, content);

        ResultEntity.StatusBean status = ParseObj.getStatus(content);
        if (status != null && status.getCode() == 0) {
            // 密码设置成功
            if (listener != null) {
                listener.onPasswordSetSuccess();
            }
        } else {
            if (listener != null) {
                listener.onPasswordSetFailed();
            }
        }
    }

    /**
     * 设置密码接口
     */
    public void setPasswordWithToken(String h5Token, String password, String cmpkey) {
        HashMap<String, String> params = UserRequestParams.setPasswordParams(password, cmpkey);
        HashMap<String, String> header = new HashMap<>();
        // The bearer header is added only for a non-empty token. With a null or empty token, the
        // request goes out with no Authorization header.
        if (!TextUtils.isEmpty(h5Token)) {
            header.put("Authorization", "Bearer " + h5Token);
        }

        // Nothing is sent, and no listener call is made, when the helper was never created (null
        // context) or the params are null.
        if (request != null && params != null) {
            request.newRequest()
                    .url(Constant.ACCOUNT_BASE_URL)
                    .method(HttpMethod.POST)
                    .params(params)
                    .headers(header).build().execute();
        }
    }
}
