package com.sina.lottery.user.login;

/**
 * The outcome of a sign-in request: success (the user is stored), or the server's status code
 * and message (5000: no answer; 7000: wrong SMS code; 8000: the third-party account has no
 * phone yet).
 */
public interface LoginCallback {
    void loginSuccess();

    void loginFailed(int code, String msg);
}
