package com.sina.lottery.user.api;

import com.sina.lottery.common.api.ApiUrls;

/**
 * Addresses of the wallet on the app's server, built from ApiUrls.HOST.
 */
public class UserApiUrls {
    public static String balance;

    static {
        build();
    }

    public static void build() {
        balance = ApiUrls.HOST + "/wallet/balance?versionName=%s&versionCode=%s&sign=%s";
    }
}
