package com.sina.lottery.user.login;

import android.content.Context;

import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.login.quicklogin.LoginBusiness;
import com.sina.lottery.user.login.quicklogin.QuickLoginBiz;
import com.sina.lottery.user.login.ui.CaptchaDialog;

/**
 * Signs the user in with phone and password (or the third-party account just authorized) and
 * tells the screen. After a few wrong passwords the server asks for a captcha (11045): the
 * next try, after the captcha, carries the captcha's ticket.
 */
public class LoginPresenter extends CommonPresenter implements LoginCallback {
    static final int CODE_WRONG_PASSWORD = 11001;
    static final int CODE_NOT_REGISTERED = 11002;
    static final int CODE_NEED_CAPTCHA = 11045;

    private final LoginView view;
    private final LoginBusiness business;

    public LoginPresenter(LoginView view) {
        super((Context) view);
        this.view = view;
        business = new QuickLoginBiz((Context) view);
    }

    /** fromButton: tapped by the user (false: the retry after a captcha, with its ticket). */
    public void loginByPassword(String phone, String areaCode, String password, boolean fromButton) {
        view.showProgress("");
        business.login(phone, password, fromButton ? null : CaptchaDialog.takeTicket(),
                UserUrls.LoginType.PASSWORD_LOGIN, this);
    }

    public void loginByThird(String thirdType) {
        view.showProgress("");
        business.login(thirdType, null, ThirdPartyManager.getInstance().getAuthCode(thirdType),
                UserUrls.LoginType.THIRD_LOGIN, this);
    }

    @Override
    public void loginSuccess() {
        view.hideProgress();
        view.loginSuccess();
    }

    @Override
    public void loginFailed(int code, String msg) {
        view.hideProgress();
        if (code == CODE_NEED_CAPTCHA) {
            view.showGraphicsDialog();
        } else if (code == CODE_NOT_REGISTERED) {
            view.showRegisterDialog();
        } else if (code == CODE_WRONG_PASSWORD) {
            view.showTipDialog(msg);
        } else if (code == 8000) {
            view.gotoBindPhone(ThirdPartyManager.getInstance().getAuthCode(ThirdPartyManager.getInstance().getAuthType()));
        } else if (code == 5000) {
            view.showError(context.getString(R.string.network_error));
        } else {
            view.showError(msg);
        }
    }

    @Override
    public void cancelTask() {
        business.cancelTask();
    }
}
