package com.sina.lottery.user.login;

import com.sina.lottery.base.view.ProgressView;

/**
 * The password sign-in screen as its presenter sees it.
 */
public interface LoginView extends ProgressView {
    void loginSuccess();

    /** The third-party account signed in has no phone yet. */
    void gotoBindPhone(String token);

    /** The server sees a risk: the user must answer a captcha before trying again. */
    void showGraphicsDialog();

    /** No account has this phone. */
    void showRegisterDialog();

    /** A refusal the user must acknowledge (a wrong password). */
    void showTipDialog(String message);

    void showError(String message);
}
