package com.sina.lottery.user.utils;

import android.content.Context;

import com.sina.lottery.user.ThirdPartyManager;

import java.util.HashMap;

/**
 * The forms sent to the account service (Constant.ACCOUNT_BASE_URL) and to the profile change
 * address (UserUrls.MODIFY_USER_INFO); "action" names what each asks for.
 */
public class UserRequestParams {
    private static HashMap<String, String> action(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        return params;
    }

    /** A one-time sign-in with an SMS code (code), for what source asks it. */
    public static HashMap<String, String> phoneLoginParams(String phone, String code, String source, String verifyType) {
        HashMap<String, String> params = action("phoneLogin");
        params.put("phone", phone);
        params.put("code", code);
        params.put("source", source == null ? "" : source);
        params.put("verifyType", verifyType);
        return params;
    }

    /** The token for setting a password, for the one-time sign-in's token (sent as its bearer). */
    public static HashMap<String, String> accessTokenParams() {
        return action("accessToken");
    }

    /** cmpkey: the SMS code the change was confirmed with, if any. */
    public static HashMap<String, String> setPasswordParams(String password, String cmpkey) {
        HashMap<String, String> params = action("setPassword");
        params.put("password", password);
        params.put("cmpkey", cmpkey == null ? "" : cmpkey);
        return params;
    }

    public static HashMap<String, String> verifyPasswordParams(String password) {
        HashMap<String, String> params = action("verifyPassword");
        params.put("password", password);
        return params;
    }

    public static HashMap<String, String> modifyPasswordParams(String oldPassword, String newPassword) {
        HashMap<String, String> params = action("modifyPassword");
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        return params;
    }

    public static HashMap<String, String> buildNicknameParams(String nickname) {
        HashMap<String, String> params = action("nickname");
        params.put("nickname", nickname);
        return params;
    }

    /** Moves the account from oldPhone to phone, confirmed by the SMS code sent to phone. */
    public static HashMap<String, String> buildPhoneParams(String phone, String code, String oldPhone, String token) {
        HashMap<String, String> params = action("phone");
        params.put("phone", phone);
        params.put("code", code);
        params.put("oldPhone", oldPhone == null ? "" : oldPhone);
        params.put("token", token == null ? "" : token);
        return params;
    }

    /** Unbinds the platform's account ("weixin" or "weibo"). */
    public static HashMap<String, String> buildBindParams(String platform, String token) {
        HashMap<String, String> params = action("unbind");
        params.put("platform", platform);
        params.put("token", token == null ? "" : token);
        return params;
    }

    /** Binds the platform's account just authorized on this device. */
    public static HashMap<String, String> buildBindQueryParams(Context context, String platform) {
        HashMap<String, String> params = action("bind");
        params.put("platform", platform);
        String authCode = ThirdPartyManager.getInstance().getAuthCode(ThirdPartyManager.typeOf(platform));
        params.put("authCode", authCode == null ? "" : authCode);
        return params;
    }
}
