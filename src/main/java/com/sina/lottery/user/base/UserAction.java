package com.sina.lottery.user.base;

import android.content.Context;

import com.sina.lottery.user.entity.CreateJwtResult;

/**
 * The password screens' way to the signed-in user. A one-time SMS sign-in (saveJwt) is not a
 * sign-in of the app: its token is kept apart, only to ask for the token that sets a password.
 */
public class UserAction {
    private static String jwt;

    public static void saveJwt(Context context, CreateJwtResult data) {
        jwt = data.getToken();
    }

    /** The token of the last one-time SMS sign-in, or null. */
    public static String getJwt() {
        return jwt;
    }

    public static boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    public static void onLoginSuccess(Context context) {
        UserManager.onLoginSuccess(context);
    }

    public static void logout(Context context) {
        UserManager.logout(context);
    }
}
