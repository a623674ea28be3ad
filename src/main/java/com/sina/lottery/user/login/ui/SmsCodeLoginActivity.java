/*
 * Runs a two-step screen: the phone and SMS code in VerifyCodeView sign the user in once through
 * ResetPasswordPresenter, and when the presenter reports oneTimeLoginSuccess the SMS step is
 * hidden and the password step shown. The new password is checked locally, then sent with the
 * presenter's access token and the same SMS code, and finalSuccess closes the screen. The Next
 * button follows VerifyCodeView's validity check after each edit.
 */
package com.sina.lottery.user.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.listener.LoginStateListener;
import com.sina.lottery.user.security.ResetPasswordPresenter;
import com.sina.lottery.user.security.ui.ResetPasswordView;
import com.sina.lottery.user.view.VerifyCodeView;

/**
 * A one-time sign-in with an SMS code, then a new login password (6 to 16 letters or digits).
 */
@Route(path = "/user/smsCodeLogin")
public class SmsCodeLoginActivity extends UserBaseActivity implements ResetPasswordView {
    private ResetPasswordPresenter resetPresenter;
    private VerifyCodeView codeView;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist if the base class
        // looks them up while it creates the screen.
        setContentView(R.layout.user_activity_sms_code_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setToolBar(this, findViewById(R.id.user_back), findViewById(R.id.user_title), getString(R.string.user_sms_login));
        resetPresenter = new ResetPasswordPresenter(this);
        presenter = resetPresenter;
        codeView = findViewById(R.id.sms_login_code_view);
        passwordEdit = findViewById(R.id.sms_new_password);
        final View next = findViewById(R.id.sms_login_next);
        // The listener turns Next on and off on every edit: for example "13800000000" with "1234"
        // enables it, and a 3-digit code disables it.
        codeView.init(UserUrls.LoginType.PHONE_LOGIN, true, new LoginStateListener() {
            @Override
            public void onInputChanged(boolean valid) {
                next.setEnabled(valid);
            }
        });
        next.setOnClickListener(this);
        findViewById(R.id.sms_password_confirm).setOnClickListener(this);
    }

    @Override
    public void exeClick(View view) {
        if (view.getId() == R.id.sms_login_next) {
            resetPresenter.loginByPhone(codeView.getPhone(), codeView.getEtCode(), "smsCodeLogin");
        } else if (view.getId() == R.id.sms_password_confirm) {
            String password = passwordEdit.getText().toString();
            // Accepts 6 to 16 ASCII letters or digits. A failure shorter than 6, such as "abc12",
            // shows the too-short message; any other, such as "abc_123", shows the
            // special-characters message, and nothing is sent.
            if (!password.matches("^[A-Za-z0-9]{6,16}$")) {
                new CommonDialog.Builder(this).setMessage(getString(password.length() < 6
                        ? R.string.pwd_too_short : R.string.pwd_contains_special_characters))
                        .setConfirmText(R.string.make_sure).create().show();
                return;
            }
            showProgress("");
            // The presenter passes its second argument on as the password, its third as the code.
            resetPresenter.submitNewPassword(resetPresenter.getAccessToken(), password, codeView.getEtCode());
        }
    }

    @Override
    public void oneTimeLoginSuccess() {
        findViewById(R.id.sms_login_step).setVisibility(View.GONE);
        findViewById(R.id.sms_password_step).setVisibility(View.VISIBLE);
    }

    @Override
    public void finalSuccess() {
        finish();
    }
}
