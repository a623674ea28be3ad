package com.sina.lottery.base.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The signed-in user, as the other modules see it; found through ARouter at
 * Router.PATH_USER_SERVICE. Member id and user id are the same id.
 */
public interface IUserService extends IProvider {
    boolean isLogin();

    boolean isLoggedIn();

    String getToken();

    String getMemberId();

    void setMemberId(String memberId);

    String getUserId(Context context);

    String getNickName();

    String getAvatarUrl();

    /** Whether the user holds the (lotto) VIP membership, as last reported by the server. */
    boolean isVip(Context context);

    boolean isLottoVip(Context context);

    void setVip(Context context, boolean isVip);

    void setVipStateLoaded(Context context, boolean loaded);

    /** The number of valid coupons the user holds. */
    int getCouponCount(Context context);

    void setCouponCount(Context context, int count);

    void setCouponSize(Context context, int size);

    int getLocalCouponCount(Context context);

    void setLocalCouponCount(Context context, int count);

    /** Loads the user's account (wallet) from the server. */
    void requestAccount(Context context);

    void requestUserAccount(Context context);

    /** Loads the user's profile from the server. */
    void requestUserInfo(Context context);

    /** Signs the user out on this device. */
    void logout(Context context);
}
