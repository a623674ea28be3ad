package com.sina.lottery.user.security;

/**
 * Outcome of a phone login; onTokenError receives the server's status code, or 5000 for a
 * transport failure.
 */
public interface LoginTokenListener {
    /**
     * 获取token成功
     *
     * @param token token
     */
    void onTokenReceived(String token);

    /**
     * 获取token失败
     */
    void onTokenError(int code, String msg);
}
