package com.sina.lottery.user.config;

import com.sina.lottery.common.api.ApiUrls;

/**
 * The account service's address, built from ApiUrls.HOST, and the kinds of SMS check.
 */
public class Constant {
    public static String ACCOUNT_BASE_URL;

    static {
        build();
    }

    public static void build() {
        ACCOUNT_BASE_URL = ApiUrls.HOST + "/account";
    }

    public static class VerifyType {
        public static final String PHONE_LOGIN = "phoneLogin";
    }
}
