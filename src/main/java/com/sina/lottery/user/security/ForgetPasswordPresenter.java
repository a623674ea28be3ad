/*
 * Drives the forgot-password screen by forwarding submissions to two tasks, one that sets a new
 * password and one that resets by phone. The constructor creates each task with this presenter as
 * its callback. The submit methods show progress and hand the input to a task, while the callback
 * methods hide progress and move the view forward or toast an error. The view must also be a
 * Context and, for the tip dialogs, an Activity, because it is cast to both.
 */
package com.sina.lottery.user.security;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.utils.ToastUtils;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.security.ui.ForgetPasswordView;

public class ForgetPasswordPresenter extends CommonPresenter implements PasswordResetView, PasswordResetCallback {
    private ForgetPasswordView view;
    private String token;
    private PasswordSetTask passwordSetTask;
    private PhoneResetTask phoneResetTask;

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        // Casting the view to Context throws if the view is not a Context.
        super((Context) view);
        this.view = view;
        this.passwordSetTask = new PasswordSetTask(getContext(), this);
        this.phoneResetTask = new PhoneResetTask(getContext(), this);
    }

    @Override
    public void onPasswordSetSuccess() {
        if (view != null) {
            view.hideProgress();
            ToastUtils.showToast(getContext(), R.string.password_setup_suc);
            view.toLoginView();
        }
    }

    @Override
    public void onPasswordSetFailed() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onTokenReceived(String info) {
        // The token is stored before the view moves on, so getToken can return it during the
        // second step.
        this.token = info;
        if (view != null) {
            view.hideProgress();
            view.toSecondStep();
        }
    }

    @Override
    public void onPhoneResetSuccess() {
        if (view != null) {
            view.hideProgress();
        }
    }


    @Override
    public void cancelTask() {
        if (passwordSetTask != null) {
            passwordSetTask.cancelTask();
        }
        if (phoneResetTask != null) {
            phoneResetTask.cancelTask();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (view != null) {
            view.hideProgress();
        }
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), errorMsg);
        }
    }

    public String getToken() {
        // A logged-in user gets null. A logged-out user gets the stored token, or an empty string
        // if none has arrived yet.
        if (getContext() != null && UserManager.isLogin()) {
            return null;
        }
        return TextUtils.isEmpty(token) ? "" : token;
    }


    public boolean isValidPassword(String password) {
        // Accepts 6 to 16 ASCII letters or digits, so "abc123" passes while "abc12" and "abc_123"
        // fail. A null password throws.
        return password.matches("^[A-Za-z0-9]{6,16}$");
    }

    public void submitNewPassword(String newpwd, String newpwd2, String phoneNum) {

        // Only newpwd2 is checked. The length test runs first to give its own message: "abc12"
        // gets pwd_too_short and "abc!123" gets the special-character tip. A 17-character
        // alphanumeric value also gets that tip, because the pattern caps the length at 16.
        if (newpwd2.length() < 6) {
            if (view != null) {
                view.showTipDialog(((Activity) view).getString(R.string.pwd_too_short));
            }
        } else if (isValidPassword(newpwd2)) {
            if (passwordSetTask != null) {
                if (view != null) {
                    view.showProgress("");
                }
                passwordSetTask.submit(newpwd, newpwd2, phoneNum);
            }

        } else {

            if (view != null) {
                view.showTipDialog(((Activity) view).getString(R.string.pwd_contains_special_characters));

            }
        }
    }

    public void submitPhoneReset(String phone, String password, String code) {
        if (phoneResetTask != null) {
            if (view != null) {
                view.showProgress("");
            }
            phoneResetTask.submit(phone, password, code);
        }
    }
}
