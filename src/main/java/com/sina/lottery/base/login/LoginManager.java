package com.sina.lottery.base.login;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;

/**
 * The common views' way to the signed-in user and to the login page.
 */
public class LoginManager {
    public static IUserService getUserService() {
        return Router.getUserService();
    }

    public static void toLogin() {
        Router.toLogin();
    }
}
