/*
 * Drives SMS and third-party sign-in for a QuickLoginView. Each login call shows progress and
 * hands the request to QuickLoginBiz with this presenter as callback. loginSuccess and loginFailed
 * then hide the progress and either tell the view or show a toast by status code. The constructor
 * also starts the one-tap availability check, whose result is only logged.
 */
package com.sina.lottery.user.login.quicklogin;

import android.content.Context;

import com.sina.lottery.base.utils.ErrorToastKt;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.login.LoginCallback;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

/**
 * Signs the user in by phone and SMS code, or with the third-party account just authorized, and
 * tells the screen. It also asks the one-tap sign-in service whether this device could use it
 * (only logged: the SMS sign-in is the way in either way).
 */
public class QuickLoginPresenter extends CommonPresenter implements LoginCallback {
    private final QuickLoginView view;
    private final LoginBusiness business;

    public QuickLoginPresenter(QuickLoginView view) {
        // The view must be a Context, because the superclass, QuickLoginBiz and UMVerifyHelper all
        // receive it by cast; any other view throws ClassCastException here.
        super((Context) view);
        this.view = view;
        business = new QuickLoginBiz((Context) view);
        // Neither callback changes sign-in state: both only write a debug log line with the
        // service's reply.
        UMVerifyHelper.getInstance((Context) view, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Logger.debug("QuickLoginPresenter", "one-tap sign-in available: " + ret);
            }

            @Override
            public void onTokenFailed(String ret) {
                Logger.debug("QuickLoginPresenter", "one-tap sign-in not available: " + ret);
            }
        }).checkEnvAvailable(2);
    }

    public void loginByPhone(String phone, String areaCode, String code) {
        view.showProgress("");
        // The SMS code goes in the code argument and the password is null, as LoginBusiness
        // expects for PHONE_LOGIN.
        business.login(phone, null, code, UserUrls.LoginType.PHONE_LOGIN, this);
    }

    public void loginByThird(String thirdType) {
        view.showProgress("");
        // The third-party type goes in as loginName, and that type's authorization from
        // ThirdPartyManager goes in as code.
        business.login(thirdType, null, ThirdPartyManager.getInstance().getAuthCode(thirdType),
                UserUrls.LoginType.THIRD_LOGIN, this);
    }

    @Override
    public void loginSuccess() {
        // Progress is hidden on both outcomes, so the spinner ends with the request.
        view.hideProgress();
        view.showLoginSucTip();
    }

    @Override
    public void loginFailed(int code, String msg) {
        view.hideProgress();
        // For example, code 7000 hides progress and shows the wrong-code toast; an unlisted code
        // such as 11001 shows the server's message through showErrorToast.
        if (code == 5000) {
            ToastUtils2.showRes(context, R.string.network_error);
        } else if (code == 7000) {
            ToastUtils2.showRes(context, R.string.varify_code_error);
        } else if (code == 8000) {
            // The view gets the authorization of the type currently held by ThirdPartyManager, so
            // that the phone can be bound to that account.
            view.toBindPhone(ThirdPartyManager.getInstance().getAuthCode(ThirdPartyManager.getInstance().getAuthType()));
        } else {
            ErrorToastKt.showErrorToast(msg, code);
        }
    }

    @Override
    public void cancelTask() {
        // Forwards to QuickLoginBiz; callers should cancel when the screen goes away.
        business.cancelTask();
    }
}
