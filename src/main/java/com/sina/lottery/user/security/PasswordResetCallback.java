package com.sina.lottery.user.security;

/**
 * Told how the SMS step of a password reset went (PhoneResetTask): the token that may set the
 * new password, or the server's status code and message (5000: no answer).
 */
public interface PasswordResetCallback {
    void onTokenReceived(String token);

    void onPhoneResetSuccess();

    void onError(int errorCode, String errorMsg);
}
