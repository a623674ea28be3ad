package com.sina.lottery.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.user.changeinfo.handle.UserInfoService;
import com.sina.lottery.user.entity.CreateJwtResult;
import com.sina.lottery.user.entity.UserCenterEntity;

/**
 * The account screens' way to the signed-in user: stores a sign-in through the user service
 * (kept across restarts), signs out, and announces profile changes ("user_info_changed").
 */
public class UserManager {
    public static final String ACTION_USER_INFO_CHANGED = "user_info_changed";

    private static IUserService service() {
        return Router.getUserService();
    }

    public static boolean isLogin() {
        IUserService service = service();
        return service != null && service.isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /** Stores the signed-in user of a sign-in answer, which announces "login_status_changed". */
    public static void saveUser(Context context, CreateJwtResult data) {
        new UserCenterEntity().setCreateTime(context, data.getCreateTime());
        ((UserService) service()).saveLogin(context, data.getUid(), data.getToken(), data.getNickname(),
                data.getPhone(), data.getHeadImg());
    }

    /** After a sign-in: loads the full profile and closes the sign-in screen. */
    public static void jumpAfterLogin(Activity activity) {
        onLoginSuccess(activity);
        activity.finish();
    }

    /** After a sign-in: loads the full profile into local storage. */
    public static void onLoginSuccess(Context context) {
        if (context != null) {
            new UserInfoService(context.getApplicationContext()).loadUserInfo(false, null);
        }
    }

    public static void logout(Context context) {
        service().logout(context);
    }

    public static void notifyUserInfoUpdated(Context context) {
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent(ACTION_USER_INFO_CHANGED));
    }
}
