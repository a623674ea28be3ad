package com.sina.lottery.user.security;

/**
 * The outcome of setting a password: set, refused by the server, or no answer.
 */
public interface PasswordSetListener {
    void onPasswordSetSuccess();

    void onPasswordSetFailed();

    void onPasswordSetRequestFailed();
}
