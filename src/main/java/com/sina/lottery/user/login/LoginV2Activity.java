/*
 * Runs a phone-and-password login screen. The phone field is formatted as digits grouped 3-4-4,
 * and the login button is enabled only while the agreement box is ticked and both fields hold
 * text. Credentials, captcha retries and third-party auth results are handed to a LoginPresenter
 * kept in the inherited presenter field. The presenter answers through the LoginView callbacks
 * here: success, phone binding, captcha and errors. A local broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, closes the screen once a login_status_changed broadcast
 * arrives while a user is logged in.
 */
package com.sina.lottery.user.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.lottery.base.analytics.Analytics;
import com.sina.lottery.base.utils.ClickUtils;
import com.sina.lottery.base.utils.KeyboardUtils;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.common.widget.RemindProgressDialog;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.login.ui.CaptchaDialog;
import com.sina.lottery.user.utils.LoginActions;
import com.sina.lottery.user.utils.UserAgreementCheckView;

@Route(path = "/user/quickLogin")
public class LoginV2Activity extends UserBaseActivity implements LoginView {

    public static final String SOURCE = "source";
    public static final String LAUNCHER = "launcher";
    /**
     * Request code passed to LoginActions.loginWithThird and matched again in onActivityResult;
     * the two uses must stay equal, or third-party results never reach the presenter.
     */
    public static final int REQUEST_THIRD_AUTH = 100;

    public ImageView left_button;
    public TextView tv_title;
    /**
     * Filled by the ARouter injector from the "source" extra, then assigned again straight from
     * the intent in onCreate.
     */
    @Autowired(name = SOURCE)
    public String source;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private ImageView phoneDeleteButton;
    private ImageView passwordDeleteButton;
    private ImageView passwordVisibleButton;
    private TextView forgetPasswordView;
    private Button loginButton;
    private ImageView wechatLoginButton;
    private ImageView weiboLoginButton;

    private int counter = 0;
    private UserAgreementCheckView agreementCheckView;
    private CommonDialog registerDialog = null;
    private CommonDialog tipDialog = null;
    private RemindProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_v2);
        super.onCreate(savedInstanceState);

        // Runs the injector, which sets source from the intent extras; it has to come before the
        // log line that prints source.
        ARouter.getInstance().inject(this);
        Logger.debug("csy", "Aroute source : " + source);
        // Created here so that presenter exists before any click or captcha handler casts it to
        // LoginPresenter.
        presenter = new LoginPresenter(this);
        if (getIntent() != null) {
            source = getIntent().getStringExtra(SOURCE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_status_changed");
        // This registration is paired with unregisterReceiver in onDestroy; without that, the
        // broadcast manager would keep holding the destroyed activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStatusReceiver, filter);
    }

    /**
     * Finishes only when the action matches and UserManager reports a logged-in user; a status
     * change to logged-out leaves the screen open.
     */
    private BroadcastReceiver loginStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login_status_changed".equals(intent.getAction())) {
                if (UserManager.isLoggedIn()) {
                    finish();
                }
            }
        }
    };

    @Override
    public void initView() {
        agreementCheckView = findViewById(R.id.userAgreementView);
        // Ticking or unticking the agreement re-checks whether login is allowed, just as editing
        // either field does.
        agreementCheckView.setOnAgreementCheckListener(new UserAgreementCheckView.OnAgreementCheckListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                updateLoginButton();
            }
        });
        left_button = findViewById(R.id.left_button);
        tv_title = findViewById(R.id.title);
        phoneEdit = findViewById(R.id.user_login_et_phone_num);
        passwordEdit = findViewById(R.id.user_login_et_password);
        phoneDeleteButton = findViewById(R.id.user_login_phone_delete_back);
        passwordDeleteButton = findViewById(R.id.user_login_delete_back);
        passwordVisibleButton = findViewById(R.id.user_login_password_visible);
        forgetPasswordView = findViewById(R.id.user_login_forget_password);
        loginButton = findViewById(R.id.user_normal_login);
        wechatLoginButton = findViewById(R.id.iv_third_login_wechat);
        weiboLoginButton = findViewById(R.id.iv_third_login_weibo);
        left_button.setImageResource(R.drawable.icon_back);
        tv_title.setText(R.string.phone_pwd_login);

        left_button.setOnClickListener(this);
        phoneDeleteButton.setOnClickListener(this);
        passwordDeleteButton.setOnClickListener(this);
        passwordVisibleButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches refresh the login button, because an empty password is one of the
                // conditions that disable it.
                if (TextUtils.isEmpty(s)) {
                    passwordDeleteButton.setVisibility(View.GONE);
                    updateLoginButton();
                } else {
                    passwordDeleteButton.setVisibility(View.VISIBLE);
                    updateLoginButton();
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Formats the phone number as "xxx xxxx xxxx" while typing
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field returns at once, so clearing the phone number never leads to a
                // setText call.
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // Spaces are dropped except at indexes 3 and 8, where the separators belong, and a
                // space is inserted when the builder reaches length 4 or 9 without one. Example:
                // typing 1 after "138" gives s = "1381"; at i = 3 the builder reaches "1381",
                // length 4, so a space goes before the last char, giving "138 1".
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8) {
                        if (s.charAt(i) == ' ') {
                            continue;
                        }
                    }
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)
                            && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                // Only a changed string is written back. setText fires this watcher again, and the
                // already formatted text then equals the rebuilt one, which ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor starts just after the edited char and then steps over an added or
                    // removed separator. Tracing "1381": start is 3, sb.charAt(3) is a space and
                    // before is 0, so index becomes 5, the end of "138 1". When one char is
                    // deleted and no space sits at start, index drops back to start.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    phoneEdit.setText(sb.toString());
                    // Clamped to the new length so setSelection never gets a position past the end
                    // of the text.
                    phoneEdit.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    phoneDeleteButton.setVisibility(View.VISIBLE);
                    updateLoginButton();
                } else {
                    phoneDeleteButton.setVisibility(View.GONE);
                    updateLoginButton();
                }
            }
        });

        // Focus changes also toggle the delete buttons; see onFocusChange.
        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
    }

    /**
     * Enables login only when all three hold: the agreement is ticked, the password is non-empty
     * and the phone field is non-empty.
     */
    private void updateLoginButton() {
        Logger.debug("sjp", "" + agreementCheckView.isChecked());
        if (agreementCheckView.isChecked()
                && !TextUtils.isEmpty(passwordEdit.getText())
                && !TextUtils.isEmpty(phoneEdit.getText())) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A delete button shows only while its field is focused and non-empty. Losing focus hides
        // it even if text remains, though the next text change makes it visible again.
        int id = v.getId();
        if (id == R.id.user_login_et_phone_num) {
            if (hasFocus && phoneEdit.getText().length() > 0) {
                phoneDeleteButton.setVisibility(View.VISIBLE);
            } else {
                phoneDeleteButton.setVisibility(View.GONE);
            }
        } else if (id == R.id.user_login_et_password) {
            if (hasFocus && passwordEdit.getText().length() > 0) {
                passwordDeleteButton.setVisibility(View.VISIBLE);
            } else {
                passwordDeleteButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void gotoBindPhone(String token) {
        // Receives the token from the presenter; navigation to phone binding is left to
        // LoginActions.
        LoginActions.bindPhone(token);
    }

    @Override
    public void loginSuccess() {
        Analytics.trackEvent(LoginV2Activity.this, "login_pwd_success");
        UserManager.onLoginSuccess(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_THIRD_AUTH that carries a thirdType extra starts a
        // third-party login; cancelled or unrelated results are ignored.
        if (requestCode == REQUEST_THIRD_AUTH && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("thirdType")) {
                String type = data.getStringExtra("thirdType");
                ((LoginPresenter) presenter).loginByThird(type);
            }
        }
    }

    @Override
    public void showGraphicsDialog() {
        // Guarded because a dialog shown from a finishing or destroyed activity fails for lack of
        // a valid window.
        if (!isFinishing() && !isDestroyed()) {
            Analytics.trackEvent(this, "login_captcha_show");
            // Once the captcha passes, the same credentials are sent again with spaces stripped,
            // but with the last flag false instead of the true the login button passes.
            new CaptchaDialog(LoginV2Activity.this, new CaptchaDialog.OnSuccessListener() {
                @Override
                public void onSuccess() {
                    Analytics.trackEvent(LoginV2Activity.this, "login_captcha_success");
                    ((LoginPresenter) presenter).loginByPassword(
                            phoneEdit.getText().toString().replaceAll(" ", ""),
                            "86", passwordEdit.getText().toString(), false);
                }
            }).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        } else if (v.getId() == R.id.user_login_phone_delete_back) {
            phoneEdit.setText("");
        } else if (v.getId() == R.id.user_login_delete_back) {
            passwordEdit.setText("");
        } else if (v.getId() == R.id.user_login_password_visible) {
            // 129: hidden text password, 144: visible password
            if (passwordEdit.getInputType() == 129) {
                // 0x90 and 0x81 equal the 144 and 129 in the comment above; the eye icon's
                // selected state mirrors which input type is active.
                passwordEdit.setInputType(0x90);
                passwordVisibleButton.setSelected(true);
            } else {
                passwordEdit.setInputType(0x81);
                passwordVisibleButton.setSelected(false);
            }
            // Moves the cursor back to the end of the text after the input type change; an empty
            // field is skipped.
            if (!TextUtils.isEmpty(passwordEdit.getText())) {
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        } else if (v.getId() == R.id.user_login_forget_password) {
            Analytics.trackEvent(this, "login_resetpwd_click");
            LoginActions.forgetPassword();
        } else if (v.getId() == R.id.user_normal_login) {
            Analytics.trackEvent(this, "login_pwd_login_click");
            // Hides the keyboard before sending. The phone number goes out as digits only, without
            // the formatter's spaces, together with the fixed "86" string and the password as
            // typed.
            KeyboardUtils.hideKeyboard(this);
            ((LoginPresenter) presenter).loginByPassword(
                    phoneEdit.getText().toString().replaceAll(" ", ""), "86", passwordEdit.getText().toString(), true);
        } else if (v.getId() == R.id.iv_third_login_wechat) {
            // Both third-party buttons need the agreement ticked first and show agree_hint
            // otherwise, before any tracking happens.
            if (!agreementCheckView.isChecked()) {
                Toast.makeText(this, R.string.agree_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the WeChat path checks that the app is installed. Its click event is tracked
            // before isFastClick, so the event is logged even when the click is then dropped.
            if (ThirdPartyManager.getInstance().isWechatInstalled()) {
                Analytics.trackEvent(this, "login_wechat_click");
                if (ClickUtils.isFastClick()) {
                    return;
                }
                LoginActions.loginWithThird(this, REQUEST_THIRD_AUTH, "1");
            } else {
                Toast.makeText(this, R.string.wx_not_install, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.iv_third_login_weibo) {
            if (!agreementCheckView.isChecked()) {
                Toast.makeText(this, R.string.agree_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // Same order as WeChat, with tracking before the fast-click check, but without an
            // install check and with type "2".
            Analytics.trackEvent(this, "login_weibo_click");
            if (ClickUtils.isFastClick()) {
                return;
            }
            LoginActions.loginWithThird(this, REQUEST_THIRD_AUTH, "2");
        }
    }

    /**
     * Builds a fresh dialog on every call and keeps it in registerDialog so onDestroy can dismiss
     * it; a later call replaces the reference to an earlier dialog.
     */
    public void showRegisterDialog() {
        if (!isFinishing() && !isDestroyed()) {
            registerDialog = new CommonDialog.Builder(this)
                    .setTitle(R.string.phone_num_has_not_registed)
                    .setConfirmText(R.string.register_tip)
                    .setCancelText(R.string.cancel)
                    .setConfirmListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onClick() {

                        }
                    }).setCancelListener(new CommonDialog.CancelListener() {
                        @Override
                        public void onClick() {

                        }
                    }).create();
            registerDialog.show();


        }
    }

    @Override
    public void showError(String message) {
        // Null or empty messages are dropped without any toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showTipDialog(String message) {
        if (!isFinishing() && !isDestroyed()) {
            // As with registerDialog, only the most recent tip dialog is kept, and that is the one
            // onDestroy can dismiss.
            tipDialog = new CommonDialog.Builder(this)
                    .setMessage(message)
                    .setConfirmText(R.string.make_sure)
                    .setConfirmListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onClick() {

                        }
                    }).create();
            tipDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any showing dialog so its window does not outlive the activity. Then it
        // removes the receiver registered in onCreate before the base class tears down.
        if (registerDialog != null && registerDialog.isShowing()) {
            registerDialog.dismiss();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStatusReceiver);
        super.onDestroy();
    }
}
