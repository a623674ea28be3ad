package com.sina.lottery.user;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.biz.GetCouponSizeBiz;
import com.sina.lottery.testing.TestServer;
import com.sina.lottery.user.base.UserService;

import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.UserEndpoints;

/** The account tests' setting: the stand-in server, signed out; a user signed in by phone. */
public final class Accounts {
    public static StandInServer server;
    public static Application app;

    public static StandInServer start() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        Router.getUserService().logout(app);
        return server;
    }

    /** Signs the phone's user in (signed up first if new) and hands back the user's id. */
    public static String signIn(String phone) {
        JsonObject user = UserEndpoints.userWithPhone(server, phone);
        ((UserService) Router.getUserService()).saveLogin(app, user.get("uid").getAsString(), server.newSession(user),
                user.get("nickname").getAsString(), phone, "");
        return user.get("uid").getAsString();
    }

    /** The signed-in user's usable coupons, as the app learns them (GetCouponSizeBiz). */
    public static int coupons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserService users = (UserService) Router.getUserService();
        users.setCouponSize(app, 999);
        new GetCouponSizeBiz(app).requestCouponSize();
        TestServer.await(() -> users.getCouponCount(app) != 999);
        return users.getCouponCount(app);
    }

    /** Asks for a code for the phone from the page's code view and hands back the code texted. */
    public static String requestCode(Activity page, String phone) throws Exception {
        EditText phoneEdit = page.findViewById(R.id.verify_phone);
        if (phoneEdit.isEnabled()) phoneEdit.setText(phone);
        page.findViewById(R.id.verify_send_code).performClick();
        TestServer.await(() -> UserEndpoints.smsCode(server, phone) != null);
        String code = UserEndpoints.smsCode(server, phone);
        ((EditText) page.findViewById(R.id.verify_code)).setText(code);
        return code;
    }

    private Accounts() {
    }
}
