package com.sina.lottery.user.security.ui;

import com.sina.lottery.base.view.ProgressView;

/**
 * The one-time SMS sign-in then new password screen as its presenter sees it.
 */
public interface ResetPasswordView extends ProgressView {
    /** The SMS sign-in passed: the new password can be typed. */
    void oneTimeLoginSuccess();

    /** The new password is set. */
    void finalSuccess();
}
