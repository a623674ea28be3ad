/*
 * Sends the two password-change calls as POSTs to the account endpoint: one checks the old
 * password, the other submits the old and new passwords together. Each reply is turned into
 * callbacks on the listener passed with that call. Both calls share one RequestHelper that reports
 * back to this object. The request codes 273 and 546 are the tags that route each reply in
 * requestSuccess and requestFailed to the matching listener. Each call overwrites its stored
 * listener, so only the latest one hears back.
 */
package com.sina.lottery.user.security;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.config.Constant;
import com.sina.lottery.user.utils.UserRequestParams;

import java.util.HashMap;

public class ModifyLoginPasswordBiz extends CommonBiz {
    /**
     * Created only when a context is given. While it is null, both requests are silently skipped
     * and no listener is ever called.
     */
    private RequestHelper request;
    private Context context;
    private OldPasswordListener oldPwdListener;
    private ModifyLoginPasswordListener modifyListener;

    public ModifyLoginPasswordBiz(Context context) {
        super(context);
        this.context = context;

        if (context != null) {
            request = new RequestHelper(this);
        }
        // Set after super(context) has run, so this value replaces whatever the base constructor
        // left.
        invalidRemind = false;
    }

    public void verifyOldPassword(String pwd, OldPasswordListener l) {
        oldPwdListener = l;

        HashMap<String, String> para = UserRequestParams.verifyPasswordParams(pwd);

        // If the params come back null, no request is sent and the listener never gets a callback.
        if (para != null && request != null) {
            request.newRequest()
                    .url(Constant.ACCOUNT_BASE_URL)
                    .method(HttpMethod.POST)
                    .params(para)
                    // 校验旧密码请求
                    .requestCode(273)
                    .build()
                    .execute();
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
        // Tags other than 273 and 546 fall through with no callback.
        switch (tag) {
            case 273: // 校验旧密码
                if (oldPwdListener != null) {
                    oldPwdListener.onVerifyNetworkError();
                }
                break;
            case 546: // 修改密码
                if (modifyListener != null) {
                    modifyListener.onModifyNetworkError();
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int tag, String content) {
        super.requestSuccess(tag, content);
        ResultEntity.StatusBean sts = ParseObj.getStatus(content);
        switch (tag) {
            case 273: // 校验旧密码
                // A missing status counts as a failure, and the message passed on is then the
                // empty string.
                if (sts != null && sts.getCode() == 0) {
                    //旧密码校验成功
                    if (oldPwdListener != null) {
                        oldPwdListener.onOldPwdVerified();
                    }
                } else {
                    if (oldPwdListener != null) {
                        oldPwdListener.onOldPwdError(sts != null ? sts.getMsg() : "");
                    }
                }
                break;
            case 546: // 修改密码
                if (sts != null && sts.getCode() == 0) {
                    if (modifyListener != null) {
                        modifyListener.onModifySuccess();
                    }
                } else if (sts != null && sts.getCode() == 11014) {
                    if (modifyListener != null) {
                        modifyListener.onNewPwdError();
                    }
                } else {
                    if (modifyListener != null) {
                        modifyListener.onModifyFailed(sts != null ? sts.getMsg() : "");
                    }
                }

                break;
        }
    }

    public void changePassword(String oldPwd, String newPwd, ModifyLoginPasswordListener l) {
        // The listener is stored before the params are built, so it is replaced even when no
        // request goes out.
        modifyListener = l;
        HashMap<String, String> para = UserRequestParams.modifyPasswordParams(oldPwd, newPwd);
        if (para != null && request != null) {
            request.newRequest()
                    .url(Constant.ACCOUNT_BASE_URL)
                    .method(HttpMethod.POST)
                    .params(para)
                    // 修改密码请求
                    .requestCode(546)
                    .build()
                    .execute();
        }
    }


    public interface OldPasswordListener {
        void onOldPwdVerified();

        void onOldPwdError(String msg);

        void onVerifyNetworkError();
    }


    public interface ModifyLoginPasswordListener {
        void onModifySuccess();

        void onNewPwdError();

        void onModifyFailed(String msg);

        void onModifyNetworkError();
    }
}
