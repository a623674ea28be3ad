/*
 * Builds the parameter map for a sign-in request. Every map it returns carries the login type's
 * name and then the fields that type needs; a missing login name, type or required field gives
 * null instead of a map, so callers must check for it.
 */
package com.sina.lottery.user.utils;

import android.text.TextUtils;

import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.config.UserUrls;

import java.util.HashMap;

/**
 * The form of a sign-in request (see LoginBusiness.login), or null when what it needs is missing.
 */
public class LoginParams {
    public static HashMap<String, String> build(String loginName, String password, String code, UserUrls.LoginType loginType) {
        if (TextUtils.isEmpty(loginName) || loginType == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("loginType", loginType.name());
        switch (loginType) {
            // For example ("13800000000", "pw", null) gives loginType, phone, password and an
            // empty captchaTicket, while an empty password gives null.
            case PASSWORD_LOGIN:
                if (TextUtils.isEmpty(password)) {
                    return null;
                }
                params.put("phone", loginName);
                params.put("password", password);
                params.put("captchaTicket", code == null ? "" : code);
                break;
            // Here loginName is the third-party type, not a phone, and code is the authorization
            // code.
            case THIRD_LOGIN:
                if (TextUtils.isEmpty(code)) {
                    return null;
                }
                params.put("thirdType", loginName);
                params.put("authCode", code);
                break;
            // Every other type, such as PHONE_LOGIN, is an SMS sign-in and needs a non-empty code.
            default:
                if (TextUtils.isEmpty(code)) {
                    return null;
                }
                params.put("phone", loginName);
                params.put("code", code);
                // A third-party account waiting for a phone is bound to the one signing in.
                String pendingType = ThirdPartyManager.getInstance().getPendingBindType();
                if (pendingType != null) {
                    params.put("bindThirdType", pendingType);
                    params.put("bindAuthCode", ThirdPartyManager.getInstance().getAuthCode(pendingType));
                }
                break;
        }
        return params;
    }
}
