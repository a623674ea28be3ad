package com.sina.lottery.user.login.quicklogin;

import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.login.LoginCallback;

/**
 * Signs a user in: by phone and SMS code, by phone and password (code: the captcha ticket, if
 * one was asked for) or by a third-party account (loginName: its type, code: its authorization).
 */
public interface LoginBusiness {
    void login(String loginName, String password, String code, UserUrls.LoginType loginType, LoginCallback loginCallback);

    void cancelTask();
}
