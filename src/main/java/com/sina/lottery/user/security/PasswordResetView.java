package com.sina.lottery.user.security;

/**
 * Told how the new password of a reset went (PasswordSetTask).
 */
public interface PasswordResetView {
    void onPasswordSetSuccess();

    void onPasswordSetFailed();
}
