/*
 * Push-notification settings screen with football, basketball and expert switches, plus a row that
 * opens the system notification settings. Each onResume reads whether the system allows
 * notifications and whether the user is logged in. When notifications are blocked, every switch is
 * turned off and the off state is saved; otherwise each switch shows its stored setting, but only
 * for a logged-in user. A tap toggles a switch and saves it through MatchSettings or
 * ExpertPushSettings only when pushEnabled is set and the user is logged in; otherwise it opens
 * login or the system settings.
 */
package com.sina.lottery.gai.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.settings.AccountCallback;
import com.sina.lottery.common.settings.AccountPresenter;
import com.sina.lottery.common.settings.ExpertPushSettings;
import com.sina.lottery.common.settings.MatchSettings;
import com.sina.lottery.common.settings.NotificationHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.sports.R;

/**
 * 彩票赛事提醒
 */
@Route(path = "/personal/lotteryPushSwitch")
public class LotteryPushSwitchActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.left_button)
    private ImageView backButton;
    @ViewInject(androidx.media.R.id.title)
    private TextView titleText;
    @ViewInject(R.id.tvOpenNotify)
    TextView openNotifyText;
    @ViewInject(R.id.ivFootballSwitch)
    ImageView footballSwitch;
    @ViewInject(R.id.ivBasketballSwitch)
    ImageView basketballSwitch;
    @ViewInject(R.id.ivExpertSwitch)
    ImageView expertSwitch;

    /**
     * Asks logged-in users to confirm leaving; its confirm and cancel callbacks both finish the
     * activity.
     */
    private AccountPresenter permissionHelper;
    /**
     * System notification permission cached by the last onResume. Click handling reads it, and
     * returning from the system settings resumes the activity and refreshes it.
     */
    boolean pushEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewMarginKt.setStatusBarStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_push_switch);
        ViewInjectUtils.inject(this);
        initTitle();
        initListener();
        permissionHelper = new AccountPresenter(this, new AccountCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Called from onResume, so changes made in the system settings, or a login elsewhere, show up
     * when the user returns.
     */
    private void refreshSwitchState() {
        boolean isLoggedIn = userService.isLoggedIn();
        boolean systemAllowPush = NotificationHelper.INSTANCE.isNotificationEnabled(this);
        pushEnabled = systemAllowPush;
        updateSwitchView(systemAllowPush, isLoggedIn);
    }

    /**
     * Persists false for all three settings, not just the views, so after notifications are
     * allowed again the switches stay off until they are tapped.
     */
    private void turnOffAllSwitches() {
        turnOffSportsSwitches();
        expertSwitch.setSelected(false);
        ExpertPushSettings.INSTANCE.setPushEnabled(false);
    }

    private void turnOffSportsSwitches() {
        turnOffFootballAndBasketball();
    }

    private void turnOffFootballAndBasketball() {
        footballSwitch.setSelected(false);
        MatchSettings.INSTANCE.setNotifyAllFootball(false);
        basketballSwitch.setSelected(false);
        MatchSettings.INSTANCE.setNotifyAllBasketball(false);
    }

    /**
     * Back and the title back button both end here: logged-in users go through the presenter's
     * exit confirmation, and others finish at once.
     */
    private void handleExit() {
        if (userService.isLoggedIn()) {
            permissionHelper.confirmExit();
        } else {
            finish();
        }
    }

    private void initListener() {
        openNotifyText.setOnClickListener(this);
        footballSwitch.setOnClickListener(this);
        basketballSwitch.setOnClickListener(this);
        expertSwitch.setOnClickListener(this);
    }

    private void initTitle() {
        ViewMarginKt.setMarginTop(findViewById(R.id.toolbar));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });
        titleText.setText("推送设置");
    }

    /**
     * Selected only when the user is logged in and the stored expert setting is on; a logout
     * leaves the stored value unchanged.
     */
    private void setExpertSelected(boolean isLoggedIn) {
        expertSwitch.setSelected(isLoggedIn && ExpertPushSettings.INSTANCE.isPushEnabled());
    }

    private void updateSportsSwitches(boolean isLoggedIn) {
        boolean notifyAllFootball = MatchSettings.INSTANCE.getNotifyAllFootball();
        footballSwitch.setSelected(notifyAllFootball && isLoggedIn);
        boolean notifyAllBasketball = MatchSettings.INSTANCE.getNotifyAllBasketball();
        basketballSwitch.setSelected(notifyAllBasketball && isLoggedIn);
    }

    /**
     * openNotifyText is marked selected when notifications are off, so its selected state is the
     * reverse of isEnabled.
     */
    private void updateSwitchView(boolean isEnabled, boolean isLoggedIn) {
        if (isEnabled) {
            openNotifyText.setText("已开启");
            updateSportsSwitches(isLoggedIn);
            setExpertSelected(isLoggedIn);
        } else {
            openNotifyText.setText("未开启");
            turnOffAllSwitches();
        }
        openNotifyText.setSelected(!isEnabled);
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * All three switches follow the same rule. Blocked notifications send the user to the system
     * settings, and a logged-out user is sent to login with no change; otherwise the switch flips
     * and its setting is saved to match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBasketballSwitch:
                if (pushEnabled) {
                    if (!userService.isLoggedIn()) {
                        Router.openLogin();
                        return;
                    }
                    if (basketballSwitch.isSelected()) {
                        basketballSwitch.setSelected(false);
                        MatchSettings.INSTANCE.setNotifyAllBasketball(false);
                    } else {
                        basketballSwitch.setSelected(true);
                        MatchSettings.INSTANCE.setNotifyAllBasketball(true);
                    }
                } else {
                    NotificationHelper.INSTANCE.openNotificationSettings(this);
                }
                break;
            case R.id.ivExpertSwitch:
                if (pushEnabled) {
                    if (!userService.isLoggedIn()) {
                        Router.openLogin();
                        return;
                    }
                    if (expertSwitch.isSelected()) {
                        expertSwitch.setSelected(false);
                        ExpertPushSettings.INSTANCE.setPushEnabled(false);
                    } else {
                        expertSwitch.setSelected(true);
                        ExpertPushSettings.INSTANCE.setPushEnabled(true);
                    }
                } else {
                    NotificationHelper.INSTANCE.openNotificationSettings(this);
                }
                break;
            case R.id.ivFootballSwitch:
                if (pushEnabled) {
                    if (!userService.isLoggedIn()) {
                        Router.openLogin();
                        return;
                    }
                    if (footballSwitch.isSelected()) {
                        footballSwitch.setSelected(false);
                        MatchSettings.INSTANCE.setNotifyAllFootball(false);
                    } else {
                        footballSwitch.setSelected(true);
                        MatchSettings.INSTANCE.setNotifyAllFootball(true);
                    }
                } else {
                    NotificationHelper.INSTANCE.openNotificationSettings(this);
                }
                break;
            case R.id.tvOpenNotify:
                NotificationHelper.INSTANCE.openNotificationSettings(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Recomputes the switch states each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitchState();
    }
}
