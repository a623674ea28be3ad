package com.sina.lottery.user.security;

import android.content.Context;

/**
 * The last step of a password reset: sets the new password with the reset's token (or, with no
 * token, for the signed-in user), confirmed by the SMS code.
 */
public class PasswordSetTask implements PasswordSetListener {
    private final PasswordSetBiz biz;
    private final PasswordResetView view;

    public PasswordSetTask(Context context, PasswordResetView view) {
        this.view = view;
        this.biz = new PasswordSetBiz(context, this);
    }

    public void submit(String token, String password, String code) {
        biz.setPasswordWithToken(token, password, code);
    }

    @Override
    public void onPasswordSetSuccess() {
        view.onPasswordSetSuccess();
    }

    @Override
    public void onPasswordSetFailed() {
        view.onPasswordSetFailed();
    }

    @Override
    public void onPasswordSetRequestFailed() {
        view.onPasswordSetFailed();
    }

    public void cancelTask() {
        biz.cancelTask();
    }
}
