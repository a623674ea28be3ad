package com.sina.lottery.user.config;

import com.sina.lottery.common.api.ApiUrls;

/**
 * Addresses of the account pages on the app's server, built from ApiUrls.HOST.
 */
public class UserUrls {
    public static String LOGIN_URL;
    public static String USER_INFO;
    public static String MODIFY_USER_INFO;

    static {
        build();
    }

    public static void build() {
        LOGIN_URL = ApiUrls.HOST + "/user/login";
        USER_INFO = ApiUrls.HOST + "/user/info?versionName=%s&versionCode=%s";
        MODIFY_USER_INFO = ApiUrls.HOST + "/user/modify";
    }

    public enum LoginType {
        PHONE_LOGIN,
        UPDATE_LOGIN_PWD
    }
}
