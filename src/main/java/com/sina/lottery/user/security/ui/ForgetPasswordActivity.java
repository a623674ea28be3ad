/*
 * Runs a two-step password reset: step one verifies a phone number with an SMS code in the
 * embedded code view, and step two takes a new password and submits it through the presenter.
 * onCreate sets the data-binding layout, the title bar, the presenter and the code view, and
 * initView wires the step-two views. A logged-in user's code is checked by the code view itself,
 * whose onVerifySuccess callback calls toSecondStep; otherwise the phone, code and country code go
 * to the presenter. toSecondStep saves the typed code in verifyCode, which is later sent with the
 * new password and the presenter's token, and toLoginView logs the user out and opens the login
 * page.
 */
package com.sina.lottery.user.security.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.analytics.Analytics;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.common.ui.IndicatorTwoStepView;
import com.sina.lottery.user.R;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.databinding.ActivityForgetPasswordBinding;
import com.sina.lottery.user.listener.LoginStateListener;
import com.sina.lottery.user.entity.UserCenterEntity;
import com.sina.lottery.user.security.ForgetPasswordPresenter;
import com.sina.lottery.user.utils.LoginActions;

/**
 * 类描述：2步找回密码
 */
@Route(path = "/user/forgetPassword")
public class ForgetPasswordActivity extends UserBaseActivity implements ForgetPasswordView, View.OnClickListener {
    private ActivityForgetPasswordBinding binding;
    private LinearLayout resetPasswordRoot;
    private IndicatorTwoStepView stepIndicator;
    private TextView hasQuestionView;
    private EditText passwordEdit;
    private ImageView deleteBackView;
    private ImageView visibleToggle;
    private Button confirmButton;
    /**
     * Held in a field so onDestroy can dismiss a tip dialog that is still showing.
     */
    private CommonDialog dialog = null;
    private ForgetPasswordPresenter presenter;
    private boolean isLoggedIn;//是否处于登陆状态
    private UserCenterEntity userInfo;
    /**
     * Stays empty until toSecondStep copies the step-one code here; the confirm button that reads
     * it belongs to the step-two views.
     */
    private String verifyCode = "";

    @Override
    public void initView() {
        super.initView();
        resetPasswordRoot = (LinearLayout) findViewById(R.id.reset_password_root);
        stepIndicator = (IndicatorTwoStepView) findViewById(R.id.indicatorView);
        stepIndicator.setStepTitles("确认账号", "重置密码");
        hasQuestionView = (TextView) findViewById(R.id.reset_password_has_question);
        passwordEdit = (EditText) findViewById(R.id.et_reset_password);
        deleteBackView = (ImageView) findViewById(R.id.reset_password_delete_back);
        visibleToggle = (ImageView) findViewById(R.id.reset_password_visible);
        confirmButton = (Button) findViewById(R.id.confirm_reset_password);
        confirmButton.setOnClickListener(this);
        hasQuestionView.setOnClickListener(this);
        visibleToggle.setOnClickListener(this);
        deleteBackView.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables confirm and hides the clear icon, so the button cannot
                // submit an empty password.
                if (TextUtils.isEmpty(editable)) {
                    deleteBackView.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                } else {
                    deleteBackView.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.confirm_reset_password) {
            Analytics.onEvent(this, "reset-pwd_set-click");
            // Sends the presenter's token, the typed password and the code saved when step one
            // finished.
            presenter.submitNewPassword(presenter.getToken(), passwordEdit.getText().toString(), verifyCode);
        } else if (id == R.id.reset_password_has_question) {
            Analytics.onEvent(this, "reset-pwd_appeal_click");
            LoginActions.openAppealPage();
        } else if (id == R.id.reset_password_delete_back) {
            passwordEdit.setText("");
        } else if (id == R.id.reset_password_visible) {
            // The exact masked type (password variation plus text class) switches to visible; any
            // other type, including the visible one set here, switches back to masked, so taps
            // alternate between the two.
            if (passwordEdit.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                visibleToggle.setSelected(true);
            } else {
                passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                visibleToggle.setSelected(false);
            }
            // Puts the cursor back at the end of the existing text after the input type changes.
            if (!TextUtils.isEmpty(passwordEdit.getText())) {
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding's layout is set as the content view before super.onCreate, and the binding's
        // nested views are used right after.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        super.onCreate(savedInstanceState);
        initTitleBar();
        binding.verifyLayout.nextButton.setText(getString(R.string.next_step));
        presenter = new ForgetPasswordPresenter(this);
        setupVerifyCode();
        initListener();
    }

    private void initListener() {
        binding.verifyLayout.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(ForgetPasswordActivity.this, "reset-pwd_code_next");
                // Logged in: the code view checks the code locally and onVerifySuccess moves on.
                // Logged out: the presenter gets the phone, country code "86" and code.
                if (isLoggedIn) {
                    binding.verifyLayout.codeView.checkVerifyCode();
                } else {
                    presenter.submitPhoneReset(binding.verifyLayout.codeView.getPhone(), "86", binding.verifyLayout.codeView.getEtCode());
                }
            }
        });
    }

    private void setupVerifyCode() {
        userInfo = new UserCenterEntity();
        isLoggedIn = UserManager.isLoggedIn();
        if (isLoggedIn) {
            binding.verifyLayout.codeView.setPhoneAndCanNotEdit(userInfo.getUserphonenum());
        }
        // A logged-in user verifies for a login-password update; anyone else goes through the
        // phone-login code flow.
        UserUrls.LoginType type = isLoggedIn ? UserUrls.LoginType.UPDATE_LOGIN_PWD : UserUrls.LoginType.PHONE_LOGIN;
        binding.verifyLayout.codeView.init(type, true, new LoginStateListener() {
            @Override
            public void onVerifySuccess() {
                // Each outcome callback hides the progress shown by onRequestStart; a successful
                // verify also opens step two.
                hideProgress();
                toSecondStep();
            }

            @Override
            public void onSendCodeSuccess() {
                Analytics.onEvent(ForgetPasswordActivity.this, "reset-pwd_code_success");
                hideProgress();
            }

            @Override
            public void onSendCodeFailed() {
                hideProgress();
            }

            @Override
            public void onRequestStart() {
                showProgress("");
            }

            @Override
            public void onInputChanged(boolean value) {
                // The next button follows the code view's report on whether its input is complete.
                binding.verifyLayout.nextButton.setEnabled(value);
            }

            @Override
            public void onVerifyFailed() {
                hideProgress();
            }
        });
    }

    private void initTitleBar() {
        binding.titleBar.titleText.setText(getString(R.string.reset_password));
        binding.titleBar.backButton.setImageResource(R.drawable.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed and the presenter's pending task cancelled before
        // the activity is torn down.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        presenter.cancelTask();
        super.onDestroy();
    }

    @Override
    public void showTipDialog(String tp) {
        // No dialog is built once the activity is finishing or destroyed, since it could not be
        // shown on this window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialog = new CommonDialog.Builder(this).setMessage(tp).setConfirmText(R.string.make_sure).setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                // Confirming the tip clears the password and refocuses the field so a new one can
                // be typed.
                passwordEdit.setText("");
                passwordEdit.requestFocus();
            }
        }).create();
        dialog.show();
    }

    @Override
    public void toLoginView() {
        Analytics.onEvent(this, "reset-pwd_set-pwd_success");
        // After a successful reset the session is logged out, the login page opens and this screen
        // closes.
        UserManager.logout(this);
        LoginActions.openLoginPage();
        finish();
    }

    @Override
    public void toSecondStep() {
        // The code is read before the step-one container is hidden, so the later submit uses what
        // the user verified.
        verifyCode = binding.verifyLayout.codeView.getEtCode();
        binding.verifyLayout.verifyContainer.setVisibility(View.GONE);
        resetPasswordRoot.setVisibility(View.VISIBLE);
        stepIndicator.showSecondStep();
    }
}
