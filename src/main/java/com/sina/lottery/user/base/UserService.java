/*
 * Keeps the signed-in account in a private preferences file and answers the router's user-service
 * calls from it; each getter reads the preferences on every call instead of keeping its own
 * fields. saveLogin and logout are the only methods that change the sign-in state. Each writes the
 * file, then sets or clears BaseApplication.token, then sends the local broadcast, so a receiver
 * already sees the new state. Wallet and profile loads go to network helpers, whose answers reach
 * other code through the EventBus or local storage. The Context used for storage falls back from
 * the caller's, to the application's, to the one kept by init.
 */
package com.sina.lottery.user.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.http.SignUtil;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.common.event.UserAccountEvent;
import com.sina.lottery.user.api.UserApiUrls;
import com.sina.lottery.user.changeinfo.handle.UserInfoService;
import com.sina.lottery.user.utils.UserInfoHelper;

/**
 * The signed-in user, kept in the "xp_user" preferences file so it survives restarts: id, token,
 * nickname, phone, avatar, the VIP flag and the number of coupons held. Signed in means a token
 * is stored. Sign-in and sign-out are announced with the local broadcast "login_status_changed".
 */
@Route(path = "/user/userService")
public class UserService implements IUserService {
    public static final String ACTION_LOGIN_STATUS_CHANGED = "login_status_changed";
    private static final String FILE = "xp_user";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_AVATAR = "avatar_url";
    private static final String KEY_VIP = "vip";
    private static final String KEY_VIP_LOADED = "vip_state_loaded";
    private static final String KEY_COUPONS = "coupon_count";

    /**
     * Fallback Context for storage and broadcasts; starts as the application context and is
     * replaced by init.
     */
    private Context context;

    /**
     * Built by the router with no arguments, so it takes the application context, which may still
     * be null if the application has not set it yet.
     */
    public UserService() {
        this.context = BaseApplication.appContext;
    }

    @Override
    public void init(Context context) {
        // A null argument keeps the context the constructor took.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    private SharedPreferences prefs(Context c) {
        // The order of preference is the caller's application context, then
        // BaseApplication.appContext, then the kept field; a null c, as string() always passes,
        // skips straight to the second.
        Context use = c != null ? c.getApplicationContext() : BaseApplication.appContext != null ? BaseApplication.appContext : context;
        return use.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Every missing key reads as "", so a signed-out user gets empty id, token, nickname and
     * avatar rather than null.
     */
    private String string(String key) {
        return prefs(null).getString(key, "");
    }

    /**
     * Stores a sign-in and announces it.
     */
    public void saveLogin(Context c, String uid, String token, String nickName, String phone, String avatarUrl) {
        // commit writes before returning, so the new token is stored before BaseApplication.token
        // and the broadcast change; isLogin then holds for any receiver.
        prefs(c).edit().putString(KEY_UID, uid).putString(KEY_TOKEN, token).putString(KEY_NICKNAME, nickName)
                .putString(KEY_PHONE, phone).putString(KEY_AVATAR, avatarUrl).commit();
        BaseApplication.token = token;
        LocalBroadcastManager.getInstance(prefsContext(c)).sendBroadcast(new Intent(ACTION_LOGIN_STATUS_CHANGED));
    }

    /**
     * Unlike prefs, this has no BaseApplication.appContext step: a null c goes straight to the
     * kept field.
     */
    private Context prefsContext(Context c) {
        return c != null ? c.getApplicationContext() : context;
    }

    @Override
    public boolean isLogin() {
        // Signed in means the stored token is non-empty; an empty token saved by saveLogin counts
        // as signed out.
        return !TextUtils.isEmpty(string(KEY_TOKEN));
    }

    @Override
    public boolean isLoggedIn() {
        return isLogin();
    }

    @Override
    public String getToken() {
        return string(KEY_TOKEN);
    }

    @Override
    public String getMemberId() {
        return string(KEY_UID);
    }

    @Override
    public void setMemberId(String memberId) {
        prefs(null).edit().putString(KEY_UID, memberId).apply();
    }

    @Override
    public String getUserId(Context c) {
        // Same key as getMemberId, but read through the caller's context when one is given.
        return prefs(c).getString(KEY_UID, "");
    }

    @Override
    public String getNickName() {
        return string(KEY_NICKNAME);
    }

    @Override
    public String getAvatarUrl() {
        return string(KEY_AVATAR);
    }

    public String getUserImg() {
        return getAvatarUrl();
    }

    public String getUserIcon() {
        return getAvatarUrl();
    }

    @Override
    public boolean isVip(Context c) {
        // VIP only counts while signed in, so a stale true flag left without a token reads as
        // false.
        return isLogin() && prefs(c).getBoolean(KEY_VIP, false);
    }

    @Override
    public boolean isLottoVip(Context c) {
        return isVip(c);
    }

    @Override
    public void setVip(Context c, boolean isVip) {
        prefs(c).edit().putBoolean(KEY_VIP, isVip).apply();
    }

    @Override
    public void setVipStateLoaded(Context c, boolean loaded) {
        prefs(c).edit().putBoolean(KEY_VIP_LOADED, loaded).apply();
    }

    @Override
    public int getCouponCount(Context c) {
        return prefs(c).getInt(KEY_COUPONS, 0);
    }

    @Override
    public void setCouponCount(Context c, int count) {
        // Negative counts are stored as zero, for example -3 becomes 0, so getCouponCount never
        // returns less than 0.
        prefs(c).edit().putInt(KEY_COUPONS, Math.max(0, count)).apply();
    }

    @Override
    public void setCouponSize(Context c, int size) {
        setCouponCount(c, size);
    }

    @Override
    public int getLocalCouponCount(Context c) {
        return getCouponCount(c);
    }

    @Override
    public void setLocalCouponCount(Context c, int count) {
        setCouponCount(c, count);
    }

    /**
     * Loads the wallet; the answer is posted on the EventBus as a UserAccountEvent (on the main
     * thread).
     */
    @Override
    public void requestAccount(Context c) {
        // Signed out, no request is made and no event is posted, so an EventBus listener hears
        // nothing.
        if (!isLogin()) {
            return;
        }
        new RequestHelper(new ResultCallback() {
            @Override
            public void resultDataSuccess(int requestCode, String response) {
                UserAccountEvent account = ParseObj.getObj(response, UserAccountEvent.class);
                // An answer that cannot be parsed still posts UserAccountEvent.failed(), so each
                // request that gets an answer posts exactly one event.
                EventBusHelper.getInstance().post(account != null ? account : UserAccountEvent.failed());
            }

            @Override
            public void resultDataMistake(int requestCode, RequestError error, String response) {
                Logger.debug("UserService", "requestAccount: " + error);
                EventBusHelper.getInstance().post(UserAccountEvent.failed());
            }
        }).newRequest().url(String.format(UserApiUrls.balance, AppUtils.getVersionName(), AppUtils.getVersionCode(),
                SignUtil.sign(UserInfoHelper.getCommonParams()))).method(HttpMethod.GET).build().execute();
    }

    @Override
    public void requestUserAccount(Context c) {
        requestAccount(c);
    }

    /**
     * Loads the profile into local storage (UserCenterEntity), then announces "user_info_changed".
     */
    @Override
    public void requestUserInfo(Context c) {
        // The false argument and null listener are the same ones UserManager.onLoginSuccess
        // passes.
        new UserInfoService(prefsContext(c)).loadUserInfo(false, null);
    }

    /**
     * Forgets everything stored about the user, drops the cached token and announces the
     * sign-out.
     */
    @Override
    public void logout(Context c) {
        // clear removes every key of the file, VIP flag and coupon count included, not just the
        // sign-in.
        prefs(c).edit().clear().commit();
        BaseApplication.token = null;
        // Same action as saveLogin, so receivers tell sign-in from sign-out by calling isLogin.
        LocalBroadcastManager.getInstance(prefsContext(c)).sendBroadcast(new Intent(ACTION_LOGIN_STATUS_CHANGED));
    }
}
