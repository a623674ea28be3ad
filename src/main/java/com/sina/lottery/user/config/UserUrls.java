package com.sina.lottery.user.config;

import com.sina.lottery.common.api.ApiUrls;

/**
 * Addresses of the account pages on the app's server, built from ApiUrls.HOST.
 */
public class UserUrls {
    public static String LOGIN_URL;
    public static String USER_INFO;
    public static String MODIFY_USER_INFO;
    /** Texts an SMS code to a phone (phone, type). */
    public static String SEND_CODE;
    /** Checks an SMS code (phone, type, code). */
    public static String VERIFY_CODE;
    /** A new picture-less captcha question, and the check of its answer. */
    public static String CAPTCHA;
    public static String CAPTCHA_VERIFY;
    /** The web page where a user who can't reset the password asks for help. */
    public static String APPEAL_PAGE;

    static {
        build();
    }

    public static void build() {
        LOGIN_URL = ApiUrls.HOST + "/user/login";
        USER_INFO = ApiUrls.HOST + "/user/info?versionName=%s&versionCode=%s";
        MODIFY_USER_INFO = ApiUrls.HOST + "/user/modify";
        SEND_CODE = ApiUrls.HOST + "/user/sms/send";
        VERIFY_CODE = ApiUrls.HOST + "/user/sms/verify";
        CAPTCHA = ApiUrls.HOST + "/user/captcha";
        CAPTCHA_VERIFY = ApiUrls.HOST + "/user/captcha/verify";
        APPEAL_PAGE = ApiUrls.HOST + "/h5/appeal";
    }

    /** What a sign-in or an SMS code is for. */
    public enum LoginType {
        PHONE_LOGIN,
        PASSWORD_LOGIN,
        THIRD_LOGIN,
        UPDATE_LOGIN_PWD,
        MODIFY_PHONE
    }
}
