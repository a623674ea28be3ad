package com.sina.lottery.user.utils;

import android.app.Activity;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.config.UserUrls;

/**
 * Where the sign-in screens lead: the agreements, the other ways to sign in, the password pages.
 */
public class LoginActions {
    public static void openAgreement() {
        Router.open(ShopApiUrls.AgreementUrls.url);
    }

    public static void openPrivacy() {
        Router.open(ShopApiUrls.AgreementUrls.PRIVATE_AGREEMENT_URL);
    }

    /** Authorizes the third-party account (thirdType "1" WeChat, "2" Weibo); see ThirdPartyManager. */
    public static void loginWithThird(Activity activity, int requestCode, String thirdType) {
        ThirdPartyManager.getInstance().authorize(activity, requestCode, thirdType);
    }

    /** Sign-in with phone and password. */
    public static void openPhoneLogin() {
        Router.open("/user/quickLogin");
    }

    /**
     * The third-party account just authorized has no phone: the next SMS sign-in binds the phone
     * to it.
     */
    public static void bindPhone(String currentId) {
        ThirdPartyManager.getInstance().setPendingBind(ThirdPartyManager.getInstance().getAuthType());
        ToastUtils2.showRes(BaseApplication.appContext, R.string.user_bind_phone_tip);
        openLoginPage();
    }

    public static void forgetPassword() {
        Router.open("/user/forgetPassword");
    }

    public static void openAppealPage() {
        Router.open(UserUrls.APPEAL_PAGE);
    }

    public static void openLoginPage() {
        Router.toLogin();
    }
}
