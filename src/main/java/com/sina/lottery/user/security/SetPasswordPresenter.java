/*
 * An older set-password flow, marked deprecated, that sends its request itself instead of through
 * a biz. Its RequestHelper reports back to this presenter's requestSuccess and requestFailed.
 * setPassword validates the password and posts it only for two accepted caller screens. The
 * reply's status code picks a toast and, on success, moves the view to the main page. The class
 * also implements LoginListener, whose success callback records the login and finishes the
 * activity.
 */
package com.sina.lottery.user.security;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ErrorToastKt;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserAction;
import com.sina.lottery.user.changeinfo.UserInfoSettingActivity;
import com.sina.lottery.user.config.Constant;
import com.sina.lottery.user.login.LoginListener;
import com.sina.lottery.user.login.ui.SmsCodeLoginActivity;
import com.sina.lottery.user.security.ui.SetLoginPasswordActivity;
import com.sina.lottery.user.security.ui.SetLoginPasswordView;
import com.sina.lottery.user.utils.LoginUtils;
import com.sina.lottery.user.utils.UserRequestParams;

import java.util.HashMap;

@Deprecated
public class SetPasswordPresenter extends CommonPresenter implements LoginListener {
    private Context context = null;
    private SetLoginPasswordView view = null;
    private RequestHelper request;
    /**
     * Set on every setPassword call, before validation, and read again when the reply arrives.
     */
    private String callerName; // setPassword() 调用者类名
    private int unused = 0;

    public SetPasswordPresenter(SetLoginPasswordView view) {
        super((Context) view);
        this.view = view;
        // The context and request exist only for an Activity view, and setPassword returns at once
        // without them.
        if (view != null && view instanceof Activity) {
            context = (SetLoginPasswordActivity) view;
            request = new RequestHelper(this);
        }
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * 登录接口失败
     */
    @Override
    public void loginFailed(int code, String msg) {
        if (view != null) {
            view.hideProgress();
        }

        // The error toast and login-failure handling run only when a context exists; progress is
        // hidden either way.
        if (context != null) {
            ErrorToastKt.showErrorToast(msg, code);
            LoginUtils.onLoginFailed();
        }
    }

    /**
     * 登录接口成功
     */
    @Override
    public void loginSuccess() {
        if (view != null) {
            view.hideProgress();
        }
        UserAction.onLoginSuccess(context);
        // Finishes only when the context really is that activity.
        if (context instanceof SetLoginPasswordActivity) {
            ((SetLoginPasswordActivity) context).finish();
        }
    }

    @Override
    public void requestFailed(int tag, RequestError error, String content) {
        // Progress is hidden before the base handler runs, and the network-error toast is shown
        // for every failure.
        if (view != null) {
            view.hideProgress();
        }
        super.requestFailed(tag, error, content);
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void requestSuccess(int tag, String content) {
        if (view != null) {
            view.hideProgress();
        }
        // CallerName 接口调用者的类名
        if (TextUtils.equals(SetLoginPasswordActivity.class.getSimpleName(), callerName)) {
            // Changed before super.requestSuccess runs, so it is already in effect during the base
            // handling of this reply.
            invalidRemind = false;
        }
        super.requestSuccess(tag, content);
        ResultEntity.StatusBean sts = ParseObj.getStatus(content);

        // A null status only hides the progress. Code 0 shows the success toast and calls toMain,
        // 11031 shows the setup-error tip, and any other code shows the generic commit-failed tip.
        if (sts != null) {
            if (sts.getCode() == 0) {
                // 密码设置成功
                Toast.makeText(context, R.string.password_setup_suc, Toast.LENGTH_SHORT)
                        .show();
                if (view != null) {
                    view.toMain();
                }
            } else if (sts.getCode() == 11031) {
                Toast.makeText(context, R.string.password_setup_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.password_commit_failed, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Returns without doing anything when there is no context. pwd must not be null, because its
     * length is read.
     */
    public void setPassword(String subject, String pwd, String callerName, String cmpkey) {
        if (this.context == null) {
            return;
        }

        this.callerName = callerName; // 设置 setPassword()调用者类名

        // Same order as the other screens: the too-short check first, then the pattern of 6 to 16
        // letters or digits.
        if (pwd.length() < 6) {
            if (view != null) {
                view.showTipDialog(context.getString(R.string.pwd_too_short));
            }
        } else if (!pwd.matches("^[A-Za-z0-9]{6,16}$")) { // 密码必须6到16位字符，不能包含特殊字符!
            if (view != null) {
                view.showTipDialog(context.getString(R.string.pwd_contains_special_characters));
            }
        } else if (TextUtils.equals(callerName, SmsCodeLoginActivity.class.getSimpleName())
                || TextUtils.equals(callerName, UserInfoSettingActivity.class.getSimpleName())) {

            // Reached only when the password passes and callerName is the simple name of
            // SmsCodeLoginActivity or UserInfoSettingActivity. For any other caller, nothing is
            // shown or sent.
            if (view != null) {
                view.showProgress(context.getString(R.string.password_submitting));
            }
            HashMap<String, String> params = UserRequestParams.setPasswordParams(pwd, cmpkey);
            // No request goes out when the params come back null, and the progress shown above
            // then stays visible.
            if (request != null && params != null) {
                request.newRequest().url(
                        Constant.ACCOUNT_BASE_URL)
                        .method(HttpMethod.POST)
                        .params(params).build().execute();
            }
        }

    }
}
