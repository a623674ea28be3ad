/*
 * Hosts the main tab screen. It chooses between tabs cached from the server config and built-in
 * default tabs, then keeps a floating promotion, a login-for-coupon bubble and an unread-message
 * badge in step with the selected tab and the login state. onCreate first sends the user to the
 * launcher when no user agreement is recorded. Otherwise it handles the incoming intent, applies
 * the app config passed in the intent and registers one receiver for login and message broadcasts.
 * Each tab change re-runs the float, bubble and popup checks, and an hourly handler loop requests
 * the message count while the screen is resumed.
 */
package com.sina.lottery.gai.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.utils.image.ImageFileUtils;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.utils.screen.NavigationStatusHelper;
import com.sina.lottery.common.announcement.AnnouncementManager;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.settings.AccountPresenter;
import com.sina.lottery.gai.base.ui.BaseTabsDrawerActivity;
import com.sina.lottery.gai.launcher.LauncherActivity;
import com.sina.lottery.gai.launcher.handle.UploadAppInfoService;
import com.sina.lottery.gai.match.SportsLotteryFragment;
import com.sina.lottery.gai.message.hadle.GetNewMessageCountBiz;
import com.sina.lottery.gai.news.HomeFragmentV2;
import com.sina.lottery.gai.pay.handle.DisCountsDialogPresenter;
import com.sina.lottery.gai.pay.handle.PickNewUserPresenter;
import com.sina.lottery.gai.personal.PersonalFragment;
import com.sina.lottery.gai.push.GTPushService;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.entity.FloatEntity;
import com.sina.lottery.gai.update.entity.PopUpNewUserBean;
import com.sina.lottery.gai.update.handle.ActiveController;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;
import com.sina.lottery.gai.update.handle.FloatViewCallback;
import com.sina.lottery.gai.update.service.TabIconsDownloader;
import com.sina.lottery.gai.utils.UrlAdaptUtil;
import com.sina.lottery.gai.utils.frame.IntentController;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.match.util.MatchCacheHelper;
import com.sina.lottery.sports.R;

import java.io.File;

@Route(path = "/app/mainTab")
public class MainActivity extends BaseTabsDrawerActivity implements NavigationStatusHelper.NavigationStatusListener, FloatViewCallback {

    public static final String TAG = "MainActivity";

    public static final String FROM = "from";
    /**
     * Request codes checked in onActivityResult: returning from the new-user dialog re-runs
     * showPopupIfNeeded, and returning from the pop dialog notifies the presenter only while the
     * first tab is selected.
     */
    public static final int REQ_NEW_USER_DIALOG = 2000;
    public static final int REQ_POP_DIALOG = 2001;

    /**
     * Tab tags passed when tabs are added; onTabReselected2 switches on them to choose a refresh
     * broadcast, and PERSONAL has no refresh case.
     */
    public static final String NEWS = "news";
    public static final String MATCH = "match";
    public static final String EXPERT = "expert";
    public static final String H5 = "h5";
    public static final String PERSONAL = "personal";
    public static final String TO = "to";
    /**
     * Static, so a press recorded by one instance still counts for a new instance in the same
     * process; onBackPressed overwrites it on every press.
     */
    private static long lastBackPressTime;
    /**
     * Set in onWindowFocusChanged to the top of the visible window frame; it is static so it can
     * be read without an activity reference, and it stays 0 until the first focus.
     */
    public static int statusBarHeight;
    private AppConfigPresenter appConfigPresenter;
    private FloatEntity floatEntity;
    private PopUpNewUserBean goLoginBean;
    /**
     * Set only when the bubble's close button is tapped; it lives in this instance, so a new
     * MainActivity shows the bubble again.
     */
    private boolean goLoginClosed = false;
    /**
     * One hour in milliseconds (3,600,000), used as the delay between new-message count requests.
     */
    public static final int REFRESH_HAS_MESSAGE_TIME = 3600000;
    private PickNewUserPresenter pickNewUserPresenter;
    private GetNewMessageCountBiz newMessageCountBiz;
    public int rootHeight;
    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts to login changes and to
     * new-message refresh broadcasts.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("login_status_changed")) {// 登录的广播接收器
                // Without a login service from Router, neither the bubble nor the badge is
                // touched.
                if (Router.getLoginService() == null) {
                    return;
                }

                showGoLoginView(goLoginBean);// 处理登录和不登录气泡
                if (!Router.getUserService().isLogin()) {//退出登录，清除new_message_remind的红点
                    new_message_remind.setVisibility(View.GONE);
                } else {//登录成功
                    Logger.debug("sjp", "登录成功");
                    // On login the push client id is bound, the account reloaded and app info
                    // uploaded; the coupon offer runs only if onCreate built pickNewUserPresenter,
                    // which happens only when the config carried popupNewUser.
                    GTPushService.bindCID();
                    new AccountPresenter(MainActivity.this, null).loadAccount();
                    // 上传机型信息
                    new UploadAppInfoService(MainActivity.this).uploadAppInfo();
                    if (pickNewUserPresenter != null) {
                        pickNewUserPresenter.showPickCouponIfNeeded();
                    }
                }

            } else if (intent.getAction().equals("com.sina.lottery.gai_refresh_new_message")) {// 获取资讯消息的广播接收器
                // While the app is in checked mode, the badge is left as it is.
                if (AppConfigPresenter.isAppChecked()) {
                    return;
                }
                int count = 0;
                boolean hasNewMessage = intent.getBooleanExtra("key_has_new_message", false);
                if (intent.hasExtra("key_new_message_count")) {
                    count = intent.getIntExtra("key_new_message_count", 0);
                }
                // The text is capped at two digits, so a count of 150 shows as 99. Visibility
                // follows only the boolean extra, so a count of 0 is shown when the flag is true.
                new_message_remind.setText(String.valueOf(count > 99 ? 99 : count));
                new_message_remind.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    private AppConfigInfoEntity appConfigInfo;

    /**
     * Reads the config passed in the intent into appConfigInfo, which addTabs and onCreate read
     * later. The VIP config request is cancelled when the intent has no VIP flag, and pending
     * tab-icon downloads are cancelled. A present config saves its update-tabs flag; a missing one
     * triggers checkAppConfig.
     */
    @Override
    protected void importantInit() {
        if (getIntent() != null) {
            appConfigInfo = getIntent().getParcelableExtra("app_config_obj");
            boolean vipConfigFlag = getIntent().getBooleanExtra("VIP_CONFIG_FLAG_KEY", false);
            Logger.debug("sjp", vipConfigFlag + "");
            if (vipConfigFlag == false) {// 如果没有会员配置信息，则取消获取
                if (appConfigPresenter != null) {
                    appConfigPresenter.cancelVipConfig();
                }
            }
            appConfigPresenter.cancelDownloadTabs();
            if (appConfigInfo != null) {
                AppConfigPresenter.saveUpdateTabs(appConfigInfo.isUpdateTab());
            } else if (appConfigPresenter != null) {
                appConfigPresenter.checkAppConfig();
            }
        }
    }

    /**
     * Cached tabs are used only when they are at least as new as the config. With a config,
     * isUpdateFlag and updateTabs must be set and the cache time must be at least getUpdateTime():
     * a cache time of 1000 against an update time of 1200 falls back to the defaults. Without a
     * config, any cache time above 0 with updateTabs set is enough. Any exception also gives the
     * defaults.
     */
    @Override
    protected void addTabs() {
        try {
            long tabsTimeMillis = AppConfigPresenter.getCacheTabsTime();
            boolean updateTabs = AppConfigPresenter.isUpdateTabs();
            boolean isUpdateFlag = AppConfigPresenter.isUpdateTabsFlag();
            if (appConfigInfo != null) {
                if (isUpdateFlag) {
                    if (updateTabs && tabsTimeMillis >= appConfigInfo.getUpdateTime()) {
                        setupCachedTabs();
                    } else {
                        setupDefaultTabs();
                    }
                } else {
                    setupDefaultTabs();
                }
            } else {
                if (updateTabs && tabsTimeMillis > 0) {
                    setupCachedTabs();
                } else {
                    setupDefaultTabs();
                }
            }
        } catch (Exception e) {
            setupDefaultTabs();
        }
    }

    private void setupCachedTabs() {
        // Clearing first lets a failure partway through rebuild the tab bar from scratch, without
        // leftover cached tabs beside the defaults.
        clearTabs();
        try {
            addCachedTab(1, HomeFragmentV2.class, buildTabBundle("1"), NEWS, null);
            addCachedTab(2, null, buildTabBundle("2"), MATCH, "/match/matchHomepage");
            addCachedTab(3, SportsLotteryFragment.class, buildTabBundle("3"), EXPERT, null);
            // Cached positions are 1, 2, 3 and 5, matching the preference keys and the index
            // strings of the default tabs; there is no 4.
            addCachedTab(5, PersonalFragment.class, buildTabBundle("5"), PERSONAL, null);

        } catch (Exception e) {
            // One bad tab discards all cached tabs, and the cache is reset so later launches take
            // the default path until new tab data arrives.
            setupDefaultTabs();
            AppConfigPresenter.resetTabsCache();
        }
    }

    /**
     * Reads the tab's record from the "xp_tabs_info" preferences under TAB_KEY_PREFIX plus the
     * position, split on File.separator into title, normal image and highlighted image. A record
     * needs at least three parts and a non-empty title. The image paths are resolved against the
     * cached tabs time. A fragment class wins over a route path, and with neither the tab is
     * silently skipped.
     */
    private void addCachedTab(int position, Class fragmentClass, Bundle args, String tag, String routePath) throws Exception {
        String oldTime = String.valueOf(AppConfigPresenter.getCacheTabsTime());
        String tabInfo = (String) PreferenceUtils.getValue(BaseApplication.appContext,
                "xp_tabs_info", TabIconsDownloader.TAB_KEY_PREFIX + position, "");
        String[] tabInfos = tabInfo.split(File.separator);
        if (TextUtils.isEmpty(tabInfo) || tabInfos.length < 3 || TextUtils.isEmpty(tabInfos[0])) {
            throw new Exception("cache tabs info empty or title empty ");
        }
        String imgNormalPath = ImageFileUtils.getExistingImagePath(tabInfos[1], oldTime);
        String imgHighLightPath = ImageFileUtils.getExistingImagePath(tabInfos[2], oldTime);
        StateListDrawable stateDrawable = ImageFileUtils.createStateDrawable(imgHighLightPath, imgNormalPath);
        if (stateDrawable == null) {
            throw new Exception("tab selector is null");
        }

        if (fragmentClass != null) {
            addDrawableFragmentTab(stateDrawable, tabInfos[0], fragmentClass, args, tag);
        } else if (!TextUtils.isEmpty(routePath)) {
            addDrawableUrlTab(stateDrawable, tabInfos[0], routePath, args, tag);
        }
    }

    /**
     * The index string is stored under KEY_TAB_INDEX; MainFragment hands its arguments to
     * DisCountsDialogPresenter.initArguments. The index is one-based ("1", "2", "3", "5"), unlike
     * getTabPosition, which counts from 0.
     */
    private Bundle buildTabBundle(String position) {
        Bundle args = new Bundle();
        args.putString(DisCountsDialogPresenter.KEY_TAB_INDEX, position);
        return args;
    }

    private void setupDefaultTabs() {
        clearTabs();
        addFragmentTab(R.drawable.main_tab_home_selector, R.string.main_tab_home,
                HomeFragmentV2.class, buildTabBundle("1"), NEWS);
        addResourceUrlTab(R.drawable.main_tab_match_selector, R.string.main_tab_match,
                "/match/matchHomepage", buildTabBundle("2"), MATCH);
        // The third tab's title depends on AppUtils.isAppChecked, while its icon and fragment stay
        // the same.
        addFragmentTab(R.drawable.main_tab_sports_selector
                , AppUtils.isAppChecked() ? R.string.main_tab_sports_lotto_rank : R.string.main_tab_sports_lotto,
                SportsLotteryFragment.class,
                buildTabBundle("3"), EXPERT);
        addFragmentTab(R.drawable.main_tab_personal_selector, R.string.main_tab_personal,
                PersonalFragment.class, buildTabBundle("5"), PERSONAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("收到返回", resultCode + "<------->" + requestCode);
        // After login, a true key_not_show_new_user_coupon extra suppresses the coupon dialog. A
        // cancelled login still offers it.
        if (requestCode == 1010) {// 登录返回考虑是否领取新用户优惠券
            if (resultCode == Activity.RESULT_OK) {// 通过登录返回
                boolean notShowNewUserCoupon = data.getBooleanExtra("key_not_show_new_user_coupon", false);
                if (appConfigPresenter != null && !notShowNewUserCoupon) {// 领取新用户优惠券
                    appConfigPresenter.showNewUserCouponDialog();
                }
            } else {// 取消返回
                if (appConfigPresenter != null) {// 考虑弹窗
                    appConfigPresenter.showNewUserCouponDialog();
                }
            }

        } else if (requestCode == REQ_NEW_USER_DIALOG) {
            Logger.debug("sjp", "onActivityResult");
            if (appConfigPresenter != null) {
                appConfigPresenter.showPopupIfNeeded();
            }
        } else if (requestCode == REQ_POP_DIALOG) {
            // Only the first tab (position 0, the home tab in both tab sets) receives the
            // popup-closed notice.
            if (getTabPosition() == 0)
                // 是首页
                appConfigPresenter.notifyPopupClosed();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one exits. For example, a press at 10,000
        // ms shows the toast, a press at 11,500 exits, and a press at 12,500 would show the toast
        // again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so it exists for every later step, including importantInit,
        // which uses it.
        appConfigPresenter = new AppConfigPresenter(this, this);// appConfig放最前面
        // A link opened before the first agreement: nothing is set up or asked here; the launcher
        // asks for the agreement, then opens this page with the link.
        if (new ActiveController(this).getUserAgreementVersion(this) <= 0) {
            startActivity(new Intent(this, LauncherActivity.class).setData(getIntent().getData()));
            finish();
        }
        super.onCreate(savedInstanceState);
        // After the redirect above has called finish(), the rest of the setup is skipped,
        // including the navigation listener, announcements, intent handling and broadcast
        // registration.
        if (isFinishing()) {
            return;
        }
        NavigationStatusHelper.register(findViewById(android.R.id.content), this);
        AnnouncementManager.getInstance().checkAnnouncement(this, false);
        if (getIntent() != null) {
            // The same intent handling runs again from onNewIntent, so links delivered to an
            // existing instance go through the same path.
            IntentController.handleMainPageIntent(this, getIntent(), appConfigPresenter);
        }

        // appConfigInfo is only non-null here if importantInit has already read it from the
        // intent.
        if (appConfigInfo != null) {
            appConfigPresenter.appConfig(appConfigInfo);
            PopUpNewUserBean popUpNewUserBean = appConfigInfo.popupNewUser;
            if (popUpNewUserBean != null) {
                // Storing the bean lets the login receiver and onTabChanged re-evaluate the bubble
                // later.
                goLoginBean = popUpNewUserBean;
                pickNewUserPresenter = new PickNewUserPresenter(this, goLoginBean);
                pickNewUserPresenter.showPickCouponIfNeeded();
            }
        }


        BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_show_float_window")
                .addAction("login_status_changed")
                .addAction("com.sina.lottery.gai_refresh_new_message")
                .receiver(messageReceiver)
                .register();
        // Created after the receiver is registered and before onResume, so the first refresh tick
        // already has a client.
        newMessageCountBiz = new GetNewMessageCountBiz(this);
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the base teardown, so their results do not arrive
        // on a destroyed screen.
        if (newMessageCountBiz != null) {
            newMessageCountBiz.cancelTask();
        }
        if (appConfigPresenter != null) {
            appConfigPresenter.cancelTask();
        }
        super.onDestroy();
        BroadcastHelper.unregisterBroadcast(messageReceiver);

        AnnouncementManager.getInstance().cancelTask();
        MatchCacheHelper.INSTANCE.release();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentController.handleMainPageIntent(this, intent, appConfigPresenter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPageEnd(BaseApplication.appContext, "MainActivity");
        stopMessageRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onPageStart(BaseApplication.appContext, "MainActivity");
        startMessageRefresh();
    }

    /**
     * The float, bubble and popup each depend on the selected position, so all three are
     * re-checked for the new tab. Positions 3 and 4 log the same event, and with four tabs
     * position 3 is the personal tab.
     */
    @Override
    public void onTabChanged() {
        super.onTabChanged();
        showFloatView(floatEntity);
        showGoLoginView(goLoginBean);

        if (appConfigPresenter != null) {
            appConfigPresenter.showPopupIfNeeded();
        }

        MainBroadcastUtil.broadcastMainTabChanged(getCurrentTag());
        switch (getTabPosition()) {
            case 0:
                EventTracker.onEvent(this, "homepage_click");
                break;
            case 1:
                EventTracker.onEvent(this, "tabbar_match_click");
                break;
            case 2:
                EventTracker.onEvent(this, "tabbar_expert");
                break;
            case 3:
                EventTracker.onEvent(this, "tabbar_me");
                break;
            case 4:
                EventTracker.onEvent(this, "tabbar_me");
                break;
        }
    }

    @Override
    public void onNavigationStatusChanged() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measures only when focus is gained, when layout has run; rootHeight is the measured
        // height of the content view.
        if (hasFocus) {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            rootHeight = findViewById(android.R.id.content).getMeasuredHeight();
        }
    }

    @Override
    protected void onTabReselected2(TabLayout.Tab tab) {
        super.onTabReselected2(tab);
        // Reselecting a tab triggers a refresh broadcast for that tab instead of switching; the
        // personal tag matches no case.
        switch (tab.getTag().toString()) {
            case NEWS:
                MainBroadcastUtil.broadcastRefreshHome();
                break;
            case MATCH:
                EventTracker.onEvent(this, "tabbar_match_refresh");
                MainBroadcastUtil.broadcastRefreshMatchlist();
                break;
            case EXPERT:
                MainBroadcastUtil.broadcastExpertRefresh();
                break;
        }
    }

    @Override
    public void resetDensity() {
        // Both values are set to the same density, so text sized in sp ignores the system
        // font-scale setting.
        getResources().getDisplayMetrics().density = DensityUtils.getDensity(this);
        getResources().getDisplayMetrics().scaledDensity = DensityUtils.getDensity(this);
    }

    /**
     * One listener class serves both the float image and its close button, telling them apart by
     * view id.
     */
    class FloatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.float_activity:
                    if (floatEntity == null || TextUtils.isEmpty(floatEntity.getAndroidUrl())) {
                        return;
                    }
                    EventTracker.onEventWithParam(MainActivity.this, "activity_float_click", "floatUrl", floatEntity.getAndroidUrl());
                    // An app route takes priority over the web URL; the URL is opened in a web
                    // page only when no route is given.
                    if (!TextUtils.isEmpty(floatEntity.getAndroidOpenRoute())) {
                        Router.openRoute(floatEntity.getAndroidOpenRoute());
                    } else {
                        // When UrlAdaptUtil.isMatchOnlyMarket returns true, no page is opened
                        // here.
                        if (UrlAdaptUtil.isMatchOnlyMarket(MainActivity.this, floatEntity.getAndroidUrl())) {
                            return;
                        }
                        new WebPageIntentBuilder(MainActivity.this)
                                .url(floatEntity.getAndroidUrl())
                                .showMenu(true)
                                .title(R.string.app_title)
                                .execute();
                    }
                    break;
                case R.id.btn_close:
                    if (floatEntity != null && !TextUtils.isEmpty(floatEntity.getAndroidUrl())) {
                        EventTracker.onEventWithParam(MainActivity.this, "activity_float_close_click", "floatUrl", floatEntity.getAndroidUrl());
                        // Clearing the flag makes later showFloatView calls with this entity
                        // return early, so the float stays hidden on tab changes.
                        floatEntity.setAndroidFlag(false);
                    }
                    float_activity_container.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 显示浮窗
     */
    @Override
    public void showFloatView(FloatEntity floatEntity) {
        if (floatEntity == null) {
            return;
        }

        try {
            // A float needs a true flag, a URL and a location; without all three, nothing changes
            // and the stored entity is kept.
            if (!floatEntity.getAndroidFlag() || TextUtils.isEmpty(floatEntity.getAndroidUrl()) || TextUtils.isEmpty(floatEntity.getLocation())) {
                return;
            }

            this.floatEntity = floatEntity;

            // The float is shown only while the selected tab equals the entity's location
            // position, so switching tabs hides or restores it.
            float_activity_container.setVisibility(floatEntity.getAndroidFlag() && getTabPosition() == floatEntity.getLocationPos() ? View.VISIBLE : View.GONE);
            btn_close.setVisibility(!floatEntity.getIfCloseBtn() ? View.GONE : View.VISIBLE);
            FrescoUtils.setImageUriString(float_activity, floatEntity.getPic());
            float_activity.setOnClickListener(new FloatClickListener());
            btn_close.setOnClickListener(new FloatClickListener());
            EventTracker.onEventWithParam(MainActivity.this, "activity_float_show", "floatUrl", floatEntity.getAndroidUrl());
        } catch (Exception e) {
            Logger.debug(MainActivity.TAG, e.getMessage());
        }
    }

    /**
     * 消息轮询相关
     */
    private Handler handler = new Handler();
    /**
     * True while the refresh loop is stopped; startMessageRefresh uses it to fire the first
     * request immediately after a stop.
     */
    private boolean refreshIdle = true;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (newMessageCountBiz != null) {
                newMessageCountBiz.requestCount();
            }
            // The runnable reposts itself, giving one request per hour until stopMessageRefresh
            // removes it.
            handler.postDelayed(refreshRunnable, REFRESH_HAS_MESSAGE_TIME);
        }
    };

    /**
     * 开始刷新消息
     */
    private void startMessageRefresh() {
        // After a pause the loop runs at once. If start is called again without a stop, a second
        // delayed post is queued alongside the running loop.
        if (refreshIdle) {
            refreshIdle = false;
            handler.post(refreshRunnable);
        } else {
            handler.postDelayed(refreshRunnable, REFRESH_HAS_MESSAGE_TIME);
        }
    }

    /**
     * 停止刷新消息
     */
    private void stopMessageRefresh() {
        refreshIdle = true;
        // Passing null removes every pending callback and message on this handler, not only
        // refreshRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Makes showGoLoginBanner run once per activity; visibility is still decided on every
     * showGoLoginView call.
     */
    boolean goLoginShown = false;

    /**
     * 显示登录领取新用户优惠券气泡
     *
     * @param goLoginBean 新用户广告
     */
    @Override
    public void showGoLoginView(PopUpNewUserBean goLoginBean) {
        if (goLoginBean == null) {
            return;
        }
        if (TextUtils.isEmpty(goLoginBean.getLocation())) {
            return;
        }
        Logger.debug("sjp", goLoginBean.toString());
        this.goLoginBean = goLoginBean;
        // The bubble shows only when it has not been closed, its Android flag equals 1, the
        // selected tab equals its location position and no user is logged in.
        boolean showLoginLayer = !goLoginClosed && goLoginBean.getAndroidFlag() == 1 && getTabPosition() == goLoginBean.getLocationPos() && !Router.getUserService().isLogin();

        if (!goLoginShown) {// 通过该标识判断是否需要显示弹窗，但是显示弹窗的权限交由showLoginLayer决定
            showGoLoginBanner(goLoginBean);
        }

        llGoLogin.setVisibility(showLoginLayer ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置首页登录气泡的图片和点击事件
     */
    private void showGoLoginBanner(PopUpNewUserBean bean) {
        if (bean == null) {
            return;
        }

        // With both sizes given, the aspect ratio is width over height; for example, 750 and 150
        // give 5.0. A value that fails to parse falls back to loading the image without a ratio.
        if (TextUtils.isEmpty(bean.getTipEventWidth()) || TextUtils.isEmpty(bean.getTipEventHeight())) {
            FrescoUtils.setImageUriString(ivGoLogin, bean.getTipEventPic());
        } else {
            try {
                float ratio = Float.parseFloat(bean.getTipEventWidth()) / Float.parseFloat(bean.getTipEventHeight());
                Logger.debug("sjp", "ratio-" + ratio);
                ivGoLogin.setAspectRatio(ratio);
                FrescoUtils.setImageUriString(ivGoLogin, bean.getTipEventPic());
            } catch (Exception e) {
                e.printStackTrace();
                FrescoUtils.setImageUriString(ivGoLogin, bean.getTipEventPic());
            }
        }
        ivGoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理双击
                if (ivGoLogin.isFastDoubleClick()) return;
                Router.openRoute(bean.getTipAndroidOpenRoute());
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.goLoginClosed = true;// 关闭的时候才记录，说明点击了
                llGoLogin.setVisibility(View.GONE);// 立即隐藏
            }
        });
        goLoginShown = true;
    }
}
