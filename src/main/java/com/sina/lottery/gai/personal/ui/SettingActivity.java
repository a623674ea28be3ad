/*
 * Settings screen for push settings, the two agreements, the about page, update checks, login or
 * logout, and the account-closing notice dialog. onCreate injects the views and obtains the update
 * presenter and user service before initView reads login state. It then registers a receiver for
 * "login_status_changed" that keeps the login/logout label and the account-closing row in step
 * with the user service. onDestroy unregisters that receiver. A red dot flags an unread update tip
 * until the user taps check-update or leaves the screen, either of which stores the tip as read.
 */
package com.sina.lottery.gai.personal.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.DeviceInfo;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.settings.AccountPresenter;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.common.widget.ConfirmDialog;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.base.ui.WebViewActivity;
import com.sina.lottery.gai.personal.setting.AboutApplicationActivity;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.sports.R;

/**
 * 设置界面
 */
@Route(path = "/personal/setting")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static final String PUSH_NOTIFY_STATUS = "push_notify_status";

    @ViewInject(R.id.left_button)
    private ImageView backButton;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.lottery_push_container)
    private LinearLayout lotteryPushContainer;
    
    @ViewInject(R.id.user_agreement_container)
    private LinearLayout userAgreementContainer;
    
    @ViewInject(R.id.user_private_agreement_container)
    private LinearLayout userPrivateAgreementContainer;

    @ViewInject(R.id.about_application_container)
    private LinearLayout aboutApplicationContainer;

    @ViewInject(R.id.check_update_container)
    private LinearLayout checkUpdateContainer;

    @ViewInject(R.id.logout)
    private TextView logoutButton;
    
    @ViewInject(R.id.setting_update_tip)
    private TextView updateTipView;

    @ViewInject(R.id.setting_update_red_dot)
    private ImageView updateRedDot;

    @ViewInject(R.id.ll_closing_account)
    LinearLayout closingAccountContainer;

    /**
     * Created in onCreate with a null second argument; its pending task is cancelled in onDestroy.
     */
    private AppConfigPresenter appConfigPresenter;
    
    private boolean loaded = false; 
    
    /**
     * Created after initView; it is only used from the logout confirmation callback, which can run
     * only after onCreate has finished.
     */
    private AccountPresenter logoutHelper;

    private IUserService userService;

    /**
     * Built in initView and shown when the account-closing row is tapped.
     */
    private ClosingAccountNeedToKnowDialog closingAccountDialog;

    private void initClosingAccountDialog(){
        closingAccountDialog = new ClosingAccountNeedToKnowDialog(this);
    }

    private void initTitle() {
        ViewMarginKt.setMarginTop(findViewById(R.id.toolbar));
        backButton.setOnClickListener(this);
        titleView.setText(R.string.setting);
    }
    
    private void initView(){
        initTitle();
        initClosingAccountDialog();
        Logger.debug("lmq", "check notification : " + DeviceInfo.isNotificationEnabled() );
        // Three outcomes: with no update, the row shows the no-new-version text and hides the dot;
        // with an update whose tip is unread, the dot is shown; with an update already read, the
        // new-version text stays but the dot is hidden.
        if(AppConfigPresenter.isUpdateApp(this)){
            updateTipView.setText(R.string.setting_has_new_version_tip);
            if(!AppConfigPresenter.isReadVersionTip(this)){
                updateRedDot.setVisibility(View.VISIBLE);
            }else {
                updateRedDot.setVisibility(View.GONE);
            }
        }else{
            updateTipView.setText(R.string.setting_has_not_new_version_tip);
            updateRedDot.setVisibility(View.GONE);
        }
        lotteryPushContainer.setOnClickListener(this);
        userAgreementContainer.setOnClickListener(this);
        userPrivateAgreementContainer.setOnClickListener(this);
        aboutApplicationContainer.setOnClickListener(this);
        checkUpdateContainer.setOnClickListener(this);
        closingAccountContainer.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // The account-closing row is visible only while logged in; the receiver reapplies the same
        // rule later.
        if(userService.isLogin()) {
            logoutButton.setText(getString(R.string.setting_logout));
            closingAccountContainer.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setText(getString(R.string.setting_login));
            closingAccountContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The case labels are indented unevenly but all belong to this one switch, and each ends
        // with break.
        switch (v.getId()) {
        case R.id.left_button:
            finish();
            break;
        case R.id.lottery_push_container:
            EventTracker.onEvent(this, "setting_open_pushsetting");
            IntentUtil.toLotteryPushSwitch(this);
            break;
            case R.id.ll_closing_account:
                closingAccountDialog.show();
                break;
            case R.id.user_agreement_container:
                EventTracker.onEvent(this, "setting_agreement");
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("urlString", "https://app.example/sport/agreementAndroid.d.html");
                intent.putExtra("title", getString(R.string.setting_user_agreement_title));
                // Opens the user agreement in WebViewActivity with a fixed address and a resource
                // title, and the right icon turned off.
                intent.putExtra("rightIcon", false);
                startActivity(intent);
                break;
        case R.id.user_private_agreement_container:
        	// The private agreement goes through WebPageIntentBuilder instead, with both share and
        	// menu hidden.
        	new WebPageIntentBuilder(this)
        	.title(R.string.user_private_agreement_title)
        	.url(ShopApiUrls.AgreementUrls.USER_PRIVATE_AGREEMENT)
        	.rightShareDisplay(false)
        	.showMenu(false)
        	.execute();
            break;
        case R.id.about_application_container:
            EventTracker.onEvent(this, "setting_about");
            startActivity(new Intent().setClass(this, AboutApplicationActivity.class));
            break;
        case R.id.check_update_container:
            EventTracker.onEvent(this, "setting_update");
            
            if(appConfigPresenter != null) {
                appConfigPresenter.checkAppUpdateWithToast();
            }
            // Tapping check-update counts as reading the tip, even before the update request
            // returns. For example, with an update available and unread, the tip is saved as read
            // and the dot disappears, so initView keeps it hidden on later visits.
            if(AppConfigPresenter.isUpdateApp(this)){
                if(!AppConfigPresenter.isReadVersionTip(this)){
                    AppConfigPresenter.saveReadVersionTip(this);
                }
                updateRedDot.setVisibility(View.GONE);
            }
            break;
        case R.id.logout:
            if(userService.isLogin()) {
                // The dialog listener receives clicks from the dialog's buttons and acts only on
                // make_sure, so any other button just closes the dialog.
                new ConfirmDialog(SettingActivity.this,
                        getString(R.string.setting_logout_remind),
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                if (v.getId() == R.id.make_sure) {
                                    EventTracker.onEvent(SettingActivity.this, "setting_logout");
                                    userService.logout(SettingActivity.this);
                                    logoutHelper.logout();
                                    // Only the label changes here; the account-closing row changes
                                    // only when initView runs again or the receiver gets
                                    // login_status_changed.
                                    logoutButton.setText(getString(R.string.setting_login));
                                }
                            }
                        }).show();
            } else {
                EventTracker.onEvent(this, "setting_login");
                // When not logged in, this opens the login route; the label updates later only if
                // login_status_changed arrives.
                Router.navigate("/user/login");
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_setting);
        ViewInjectUtils.inject(this);
        appConfigPresenter = new AppConfigPresenter(this, null);
        // Must be set before initView, which calls userService.isLogin().
        userService = Router.getUserService();
        initView();
        logoutHelper = new AccountPresenter(this, null);
        // Keeps the label and the account-closing row current while this screen is alive.
        BroadcastHelper.getRegisterBuilder().receiver(loginStatusReceiver).addAction("login_status_changed").register();
    }

    @Override
    public void onDestroy() {
        if(appConfigPresenter != null) {
            // Stops any update check still pending so it does not report back to a destroyed
            // screen.
            appConfigPresenter.cancelTask();
        }
        // Leaving the screen also marks an update tip as read, just as tapping check-update does.
        if(AppConfigPresenter.isUpdateApp(this)){
            if(!AppConfigPresenter.isReadVersionTip(this)){
                AppConfigPresenter.saveReadVersionTip(this);
            }
        }
        super.onDestroy();
        BroadcastHelper.unregisterBroadcast(loginStatusReceiver);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Reads the current state from userService rather than from the intent, so any broadcast with
     * this action triggers a full recheck.
     */
    private BroadcastReceiver loginStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!userService.isLogin()) {
                logoutButton.setText(getString(R.string.setting_login));
                closingAccountContainer.setVisibility(View.GONE);
            } else {
                logoutButton.setText(getString(R.string.setting_logout));
                closingAccountContainer.setVisibility(View.VISIBLE);
            }
        }
    };
}
