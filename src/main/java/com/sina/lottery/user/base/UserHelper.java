package com.sina.lottery.user.base;

import com.sina.lottery.base.router.Router;

/**
 * Short answers about the signed-in user.
 */
public class UserHelper {
    public static boolean isLogin() {
        return Router.getInstance().isLogin();
    }
}
