package com.sina.lottery.user.security;

import android.content.Context;

/**
 * The SMS step of a password reset: a one-time sign-in with the code texted to the phone, which
 * gives the token allowed to set the new password.
 */
public class PhoneResetTask implements LoginTokenListener {
    private final PhoneLoginBiz biz;
    private final PasswordResetCallback callback;

    public PhoneResetTask(Context context, PasswordResetCallback callback) {
        this.callback = callback;
        this.biz = new PhoneLoginBiz(context, this);
    }

    public void submit(String phone, String areaCode, String code) {
        biz.loginByPhone(phone, code, "resetPassword");
    }

    @Override
    public void onTokenReceived(String token) {
        callback.onPhoneResetSuccess();
        callback.onTokenReceived(token);
    }

    @Override
    public void onTokenError(int code, String msg) {
        callback.onError(code, msg);
    }

    public void cancelTask() {
        biz.cancelTask();
    }
}
