package com.sina.lottery.user;

import android.app.Activity;
import android.content.Intent;

import com.sina.lottery.user.login.ui.ThirdAuthActivity;

/**
 * Third-party sign-in (thirdType "1" WeChat, "2" Weibo): starts an authorization, keeps the
 * authorization code it brings back, and the account waiting to have a phone bound to it.
 */
public class ThirdPartyManager {
    private static final ThirdPartyManager INSTANCE = new ThirdPartyManager();
    private String authType;
    private String authCode;
    private String pendingBindType;

    public static ThirdPartyManager getInstance() {
        return INSTANCE;
    }

    /** The thirdType of a platform name ("weixin", "weibo"). */
    public static String typeOf(String platform) {
        return "weixin".equals(platform) ? "1" : "weibo".equals(platform) ? "2" : platform;
    }

    public boolean isWxInstalled() {
        return WxAppHelper.getInstance().isWxAppInstalled();
    }

    public boolean isWechatInstalled() {
        return isWxInstalled();
    }

    /**
     * Authorizes the account of thirdType; the activity gets RESULT_OK with the extra "thirdType"
     * under requestCode once it is authorized.
     */
    public void authorize(Activity activity, int requestCode, String thirdType) {
        Intent intent = new Intent(activity, ThirdAuthActivity.class);
        intent.putExtra("thirdType", thirdType);
        activity.startActivityForResult(intent, requestCode);
    }

    public synchronized void onAuthorized(String thirdType, String code) {
        authType = thirdType;
        authCode = code;
    }

    public synchronized String getAuthType() {
        return authType;
    }

    /** The authorization code of thirdType, or null if it was not the last one authorized. */
    public synchronized String getAuthCode(String thirdType) {
        return thirdType != null && thirdType.equals(authType) ? authCode : null;
    }

    /** The authorized account of thirdType waits for the next SMS sign-in to bind its phone. */
    public synchronized void setPendingBind(String thirdType) {
        pendingBindType = thirdType;
    }

    public synchronized String getPendingBindType() {
        return pendingBindType;
    }
}
