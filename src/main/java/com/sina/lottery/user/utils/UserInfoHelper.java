package com.sina.lottery.user.utils;

import com.sina.lottery.base.utils.appinfo.AppUtils;

import java.util.HashMap;

/**
 * Parameters that the wallet requests carry and sign: the app's version name and code.
 */
public class UserInfoHelper {
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("versionName", AppUtils.getVersionName());
        params.put("versionCode", String.valueOf(AppUtils.getVersionCode()));
        return params;
    }
}
