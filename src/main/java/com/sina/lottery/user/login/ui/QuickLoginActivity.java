/*
 * Hosts the quick-login screen, which offers phone number plus verification code, two third-party
 * logins, a tourist exit and a link to password login. onCreate inflates the binding, registers a
 * local broadcast receiver and creates the presenter. initView wires the embedded login form,
 * whose input view reports request progress and input validity back here. Every login route except
 * tourist requires the agreement checkbox, which starts unchecked. Third-party logins come back
 * through onActivityResult to the presenter, and the screen closes itself once a login-status
 * broadcast arrives while the user is logged in.
 */
package com.sina.lottery.user.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.analytics.Analytics;
import com.sina.lottery.base.utils.ClickUtils;
import com.sina.lottery.base.utils.KeyboardUtils;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.announcement.AnnouncementManager;
import com.sina.lottery.common.announcement.entity.AnnouncementInfoEntity;
import com.sina.lottery.user.R;
import com.sina.lottery.user.ThirdPartyManager;
import com.sina.lottery.user.base.UserBaseActivity;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.databinding.ActivityQuickLoginBinding;
import com.sina.lottery.user.listener.LoginStateListener;
import com.sina.lottery.user.login.quicklogin.QuickLoginPresenter;
import com.sina.lottery.user.login.quicklogin.QuickLoginView;
import com.sina.lottery.user.utils.LoginActions;

@Route(path = "/user/login")
public class QuickLoginActivity extends UserBaseActivity implements QuickLoginView, AnnouncementManager.AnnouncementListener {


    private ImageView wechatButton;
    private ImageView weiboButton;

    private TextView touristButton;
    private QuickLoginPresenter presenter;

    private LinearLayout noticeLayout;
    private TextView noticeTip;
    private TextView phonePwdLoginButton;

    private ActivityQuickLoginBinding binding;

    /**
     * Closes the screen when a login-status broadcast arrives and the user is by then logged in. A
     * broadcast received while still logged out is ignored.
     */
    private BroadcastReceiver loginStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("sjp","onReceive");
            if ("login_status_changed".equals(intent.getAction()) && UserManager.isLogin()){
                finish();
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        // Both setup steps dereference the data binding, which onCreate assigns before calling
        // super.onCreate.
        observeLoginState();
        setupPhoneLoginViews();
        wechatButton = findViewById(R.id.iv_third_login_wechat);
        weiboButton = findViewById(R.id.iv_third_login_weibo);
        touristButton = findViewById(R.id.text_just_look);
        noticeLayout = findViewById(R.id.user_login_notice_layout);
        noticeTip = findViewById(R.id.user_login_notice_tip);
        phonePwdLoginButton = findViewById(R.id.user_phone_pwd_login);
        binding.includeLogin.btnLogin.setText(getString(R.string.login_tip));

        initListener();
    }

    private void setupPhoneLoginViews() {
        binding.includeLogin.layoutAgreement.setVisibility(View.VISIBLE);
        binding.includeLogin.tvAgreementTip.setText(getString(R.string.login_agreement_tip));
        // Starts unchecked, so the login button stays disabled and third-party taps show the
        // agreement hint until the user ticks it.
        binding.includeLogin.ivAgreement.setSelected(false);
        binding.includeLogin.ivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state lives in the view's selected flag. refreshLoginButton and the
                // third-party handlers read that flag.
                v.setSelected(!v.isSelected());
                refreshLoginButton();
            }
        });
        binding.includeLogin.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActions.openAgreement();
            }
        });
        binding.includeLogin.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActions.openPrivacy();
            }
        });
        binding.includeLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(QuickLoginActivity.this);
                // The country code is fixed at 86. The presenter receives the raw phone and code
                // strings taken from the input view.
                presenter.loginByPhone(binding.includeLogin.loginInputView.getPhone(),
                        "86", binding.includeLogin.loginInputView.getEtCode());
                Analytics.onEvent(QuickLoginActivity.this, "verification_login_click");
            }
        });
    }

    private void observeLoginState() {
        // The input view reports its own request lifecycle here. Progress is shown on start and
        // hidden on success, failure, error or finish, and each input change recomputes the login
        // button.
        binding.includeLogin.loginInputView.init(UserUrls.LoginType.PHONE_LOGIN, true, new LoginStateListener() {
            @Override
            public void onRequestSuccess() {
                hideProgress();
            }

            @Override
            public void onRequestFailed() {
                hideProgress();
            }

            @Override
            public void onRequestError() {
                hideProgress();
            }

            @Override
            public void onRequestStart() {
                showProgress("");
            }

            @Override
            public void onInputChanged(boolean valid) {
                // The valid flag is not used. refreshLoginButton asks the input view directly so
                // that the agreement state is combined with it.
                refreshLoginButton();
            }

            @Override
            public void onRequestFinish() {
                hideProgress();
            }
        });
    }

    private void refreshLoginButton() {
        // Both conditions are required. For example, a valid phone and code with the agreement
        // unchecked leaves the button disabled, and ticking the box then enables it.
        boolean enable = binding.includeLogin.loginInputView.isInputValid() && binding.includeLogin.ivAgreement.isSelected();
        binding.includeLogin.btnLogin.setEnabled(enable);
    }

    private void initListener() {
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement check comes before the install check and the fast-click guard, so
                // an unchecked box shows the hint even on rapid taps.
                if (!binding.includeLogin.ivAgreement.isSelected()){
                    Toast.makeText(QuickLoginActivity.this, R.string.agree_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ThirdPartyManager.getInstance().isWxInstalled()){
                    if(ClickUtils.isFastClick()){
                        return;
                    }
                    Analytics.onEvent(QuickLoginActivity.this, "verification_wechat_click");
                    // Request code 100 is the value onActivityResult matches to resume the
                    // third-party login. The last argument selects the provider and is passed
                    // unchanged.
                    LoginActions.loginWithThird(QuickLoginActivity.this, 100, "1");
                }else{
                    Toast.makeText(QuickLoginActivity.this, R.string.wx_not_install, Toast.LENGTH_SHORT).show();
                }
            }
        });

        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the fast-click guard runs before the agreement check, so a rapid second tap
                // is dropped without showing the hint.
                if(ClickUtils.isFastClick()){
                    return;
                }
                if (!binding.includeLogin.ivAgreement.isSelected()){
                    Toast.makeText(QuickLoginActivity.this, R.string.agree_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                Analytics.onEvent(QuickLoginActivity.this, "verification_weibo_click");
                LoginActions.loginWithThird(QuickLoginActivity.this, 100, "2");
            }
        });

        touristButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tourist mode only closes the screen, with no agreement check and no login.
                Analytics.onEvent(QuickLoginActivity.this, "login_tourist_click");
                finish();
            }
        });

        phonePwdLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActions.openPhoneLogin();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Processing continues only for a successful return with request code 100 that carries a
        // thirdType extra. The extra's value goes to the presenter unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK
                && data != null && data.hasExtra("thirdType")){
            String thirdType = data.getStringExtra("thirdType");
            presenter.loginByThird(thirdType);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The binding is assigned before super.onCreate, so it is already set if the base class
        // runs initView during that call. initView dereferences it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_login);
        super.onCreate(savedInstanceState);
        configStatusBar(R.color.white, true);

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_status_changed");
        // Registered here and unregistered in onDestroy. Both calls go through the local broadcast
        // manager, so only in-app broadcasts reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStatusReceiver,filter);

        // Created after super.onCreate. The click handlers that use it can only fire once onCreate
        // has returned.
        presenter = new QuickLoginPresenter(this);
        AnnouncementManager.getInstance().loadAnnouncement(this, false, this);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's pending work, the receiver and the announcement load started in
        // onCreate, and only then runs the base teardown.
        if (presenter != null) {
            presenter.cancelTask();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStatusReceiver);
        AnnouncementManager.getInstance().cancelTask();

        super.onDestroy();
    }

    @Override
    public void onGetAnnouncementSuc(AnnouncementInfoEntity announcementInfoEntity) {
        if (announcementInfoEntity != null && !TextUtils.isEmpty(announcementInfoEntity.getType())) {
            // Only announcement types "1" and "2" reveal the notice bar, and any other type leaves
            // it as the layout set it. An empty or null message is shown as an empty string.
            switch (announcementInfoEntity.getType()) {
                case "1":
                case "2": {
                    noticeLayout.setVisibility(View.VISIBLE);
                    noticeTip.setText(TextUtils.isEmpty(announcementInfoEntity.getMsg()) ? "" : announcementInfoEntity.getMsg());
                }
            }
        }
    }

    @Override
    public void onGetAnnouncementErr() {

    }

    @Override
    public void showLoginSucTip() {
        Analytics.onEvent(this, "verification_login_success");
        Toast.makeText(this, R.string.login_success_tip, Toast.LENGTH_SHORT).show();
        // Navigation after a successful login is left to UserManager.jumpAfterLogin.
        UserManager.jumpAfterLogin(this);
    }

    @Override
    public void toBindPhone(String currentId) {
        // The id is passed straight to the phone-binding flow in LoginActions.
        LoginActions.bindPhone(currentId);
    }

}
