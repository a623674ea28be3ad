/*
 * Reads and writes single profile values straight through SharedPreferences and caches nothing in
 * the object, so every instance sees the same values and a write shows in the next read. Getters
 * that take no Context reach the file through the application context. When a key was never
 * written, strings read as "", times as 0 and the coupon flag as false.
 */
package com.sina.lottery.user.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.lottery.base.BaseApplication;

/**
 * The signed-in user's profile as kept on this device, in the user service's preferences file
 * ("xp_user", cleared on logout): nickname, phone, avatar, sign-up time, the bound Weibo id, and
 * what the user has already seen (coupon and market times, the new-user coupon).
 */
public class UserCenterEntity {
    private static final String FILE = "xp_user";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_AVATAR = "avatar_url";
    private static final String KEY_CREATE_TIME = "create_time";
    private static final String KEY_BIND_WB_UID = "bind_wb_uid";
    private static final String KEY_SEE_COUPON_TIME = "see_coupon_time_s";
    private static final String KEY_SEE_MARKET_TIME = "see_market_time_s";
    private static final String KEY_PICKED_NEW_USER_COUPON = "picked_new_user_coupon";

    private static SharedPreferences prefs(Context context) {
        // Taking the application context keeps the preferences from holding an Activity. Null
        // falls back to BaseApplication.appContext, which must already be set, or
        // getSharedPreferences throws NullPointerException.
        Context use = context != null ? context.getApplicationContext() : BaseApplication.appContext;
        return use.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // commit writes on the calling thread before returning, and its boolean result is ignored.
        prefs(context).edit().putString(key, value).commit();
    }

    public String getUsername() {
        return prefs(null).getString(KEY_NICKNAME, "");
    }

    public void setUsername(Context context, String name) {
        put(context, KEY_NICKNAME, name);
    }

    public String getUserphonenum() {
        return prefs(null).getString(KEY_PHONE, "");
    }

    public void setUserphonenum(Context context, String phone) {
        put(context, KEY_PHONE, phone);
    }

    public String getUsericonurl() {
        return prefs(null).getString(KEY_AVATAR, "");
    }

    public void setUsericonurl(Context context, String url) {
        put(context, KEY_AVATAR, url);
    }

    /** When the user signed up, in seconds. */
    public long getCreateTime() {
        // A user with no stored sign-up time reads as 0 seconds.
        return prefs(null).getLong(KEY_CREATE_TIME, 0L);
    }

    public void setCreateTime(Context context, long seconds) {
        // This uses putLong because put only stores strings; reading this key with getString would
        // throw ClassCastException.
        prefs(context).edit().putLong(KEY_CREATE_TIME, seconds).commit();
    }

    public String getBindWbUid(Context context) {
        return prefs(context).getString(KEY_BIND_WB_UID, "");
    }

    public void setBindWbUid(Context context, String uid) {
        put(context, KEY_BIND_WB_UID, uid);
    }

    public long getUserSeeCouponTimeS(Context context) {
        // 0 means no time has been stored for this key yet.
        return prefs(context).getLong(KEY_SEE_COUPON_TIME, 0L);
    }

    public long getUserSeeMarketTimeS(Context context) {
        return prefs(context).getLong(KEY_SEE_MARKET_TIME, 0L);
    }

    public void setUserSeeMarketTimeS(Context context, long seconds) {
        prefs(context).edit().putLong(KEY_SEE_MARKET_TIME, seconds).commit();
    }

    public boolean getIsHavePickNewUserCoupon(Context context) {
        return prefs(context).getBoolean(KEY_PICKED_NEW_USER_COUPON, false);
    }

    public void setIsHavePickNewUserCoupon(Context context, boolean picked) {
        // A boolean key, so it cannot be written through the string-only put helper.
        prefs(context).edit().putBoolean(KEY_PICKED_NEW_USER_COUPON, picked).commit();
    }
}
