/*
 * Drives the reset-password screen. It first does a one-time phone login through PhoneLoginBiz,
 * then submits the new password through PasswordSetBiz. The token from the login is kept in
 * accessToken, and the view is told through oneTimeLoginSuccess. Both bizes report back to this
 * presenter, which hides the progress and shows toasts. cancelTask cancels both bizes.
 */
package com.sina.lottery.user.security;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserAction;
import com.sina.lottery.user.security.ui.ResetPasswordView;

public class ResetPasswordPresenter extends CommonPresenter implements PasswordSetListener,
        LoginTokenListener {
    private ResetPasswordView view;
    private PasswordSetBiz setPasswordBiz;
    private String accessToken;

    private PhoneLoginBiz phoneLoginBiz;

    public ResetPasswordPresenter(ResetPasswordView view) {
        super((Context) view);
        this.view = view;
        setPasswordBiz = new PasswordSetBiz(getContext(), this);
        phoneLoginBiz = new PhoneLoginBiz(getContext(), this);
    }

    public String getAccessToken() {
        // Returns null when a context exists and a user is already logged in. Otherwise it returns
        // the stored token, or "" if none has arrived yet, e.g. before onTokenReceived.
        return (getContext() != null && UserAction.isLoggedIn()) ? null : (TextUtils.isEmpty(accessToken) ? "" : accessToken);
    }

    // 提交新密码
    public void submitNewPassword(String token, String telephone, String pwd) {
        if (setPasswordBiz != null) {
            setPasswordBiz.setPasswordWithToken(token, telephone, pwd);
        }
    }

    /**
     * 设置密码成功回调
     */
    @Override
    public void onPasswordSetSuccess() {
        if (view != null) {
            view.hideProgress();
            //密码设置成功
            ToastUtils2.showToastRes(getContext(), R.string.password_setup_suc);

            view.finalSuccess();
        }
    }

    /**
     * 设置密码失败回调
     */
    @Override
    public void onPasswordSetFailed() {
        // Only the progress is hidden; no message is shown for a rejected password.
        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onPasswordSetRequestFailed() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void cancelTask() {
        if (setPasswordBiz != null) {
            setPasswordBiz.cancelTask();
        }
        if (phoneLoginBiz != null) {
            phoneLoginBiz.cancelTask();
        }
    }

    /**
     * 获取登录token失败
     */
    @Override
    public void onTokenError(int code, String msg) {
        if (view != null) {
            view.hideProgress();
        }
        // For the 5000 failures from PhoneLoginBiz, msg is empty and is passed on as it is.
        if (getContext() != null) {
            ToastUtils2.showToast(getContext(), msg);
        }
    }

    /**
     * 获取登录token成功
     *
     * @param token token
     */
    @Override
    public void onTokenReceived(String token) {
        accessToken = token;

        if (view != null) {
            view.hideProgress();
            view.oneTimeLoginSuccess();
        }

    }

    public void loginByPhone(String phone, String pass, String featureStr) {
        if (phoneLoginBiz != null) {
            if (view != null) {
                // Progress is shown with empty text and hidden again by whichever token callback
                // arrives.
                view.showProgress("");
            }
            phoneLoginBiz.loginByPhone(phone, pass, featureStr);
        }
    }
}
