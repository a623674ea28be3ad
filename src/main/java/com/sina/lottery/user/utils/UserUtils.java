package com.sina.lottery.user.utils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.http.SignUtil;

import java.util.HashMap;

/** Forms the personal pages send about the signed-in account. */
public class UserUtils {
    /** Closes the signed-in account; code: the SMS code texted to the account's phone. */
    public static HashMap<String, String> buildClosingParams(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("__caller__", "android_sport");
        params.put("__verno__", BaseApplication.versionNo);
        params.put("__version__", BaseApplication.versionName);
        params.put("format", "json");
        params.put("cat1", "closeAccount");
        params.put("code", code == null ? "" : code);
        params.put("sign", SignUtil.sign(params));
        return params;
    }
}
