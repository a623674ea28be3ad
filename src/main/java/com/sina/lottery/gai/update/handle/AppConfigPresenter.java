/*
 * Fetches the app config through AppConfigBiz, which answers through appConfig or configFailed,
 * and turns the result into a chain of startup steps. The agreement dialog comes first when the
 * server version is newer, then the update dialog, then the new-user dialog, then the home popup,
 * together with a float view and a tab refresh. updateRequested and showUpdateToast are set by the
 * request methods and decide whether a response is handled as a manual update check or as a
 * startup config. The config flags are also saved to the "xp_app_config" preferences through
 * static getters and setters that other code can call without an instance.
 */
package com.sina.lottery.gai.update.handle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.gai.update.entity.FloatEntity;
import com.sina.lottery.gai.update.entity.PopUpNewUserBean;
import com.sina.lottery.gai.update.entity.PopupEntity;
import com.sina.lottery.gai.update.service.AppConfigBiz;
import com.sina.lottery.gai.update.service.DownLoadTabsBiz;
import com.sina.lottery.gai.update.service.VipConfigBiz;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.vip.biz.LottoVipConfigBiz;
import com.sina.lottery.sports.R;
import com.taobao.sophix.SophixManager;

/**
 * Implements ActiveController's callbacks, so dialog results come back into this chain.
 */
public class AppConfigPresenter extends CommonPresenter implements AppConfigCallback, ActiveController.AgreementCallback, ActiveController.CloseCallback {

    private AppConfigBiz configService;
    private VipConfigBiz vipService;
    private Context context;
    private ActiveController activeController;

    private AppConfigInfoEntity configInfo;
    private PopUpNewUserBean newUserBean;
    private PopupEntity popupEntity;
    /**
     * When true, the next response is handled only as an update check and the popup chain is
     * skipped.
     */
    private boolean updateRequested = false;
    private boolean showUpdateToast = true;
    private DownLoadTabsBiz downloadTabsBiz;
    private LottoVipConfigBiz tabsService;
    private FloatEntity floatEntity;
    private FloatViewCallback listener;
    /**
     * Starts true and is changed only by a config response; configFailed sets it back to true.
     * While true, the float view, new-user dialog, popup and close notification are suppressed.
     */
    private boolean hideChannel = true;

    public AppConfigPresenter(Context context, FloatViewCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        configService = new AppConfigBiz(context, this);
        activeController = new ActiveController(context);
        activeController.setAgreementCallback(this);
        downloadTabsBiz = new DownLoadTabsBiz(context);
        vipService = new VipConfigBiz(context, null);
        tabsService = new LottoVipConfigBiz(context, null);
    }

    /**
     * A cache time of 0 is older than any positive updateTime, so the next config that asks for
     * new tabs requests them.
     */
    public static void resetTabsCache() {
        AppConfigPresenter.saveCacheTabsTime(0);
        AppConfigPresenter.saveDownloadTabsSuccess(false);
    }

    public static boolean isAlipayAvailable() {
        return (boolean) PreferenceUtils.get(BaseApplication.instance, "xp_app_config", "key_is_alipay_available", true);
    }

    public static boolean isAppChecked() {
        return (boolean) PreferenceUtils.get(BaseApplication.instance, "xp_app_config", "is_app_checked", true);
    }

    public static long getCacheTabsTime() {
        return (long) PreferenceUtils.get(BaseApplication.instance, "xp_app_config", "cache_tabs_time", (long) 0);
    }

    public static boolean isWxpayAvailable() {
        return (boolean) PreferenceUtils.get(BaseApplication.instance, "xp_app_config", "key_is_wxpay_available", true);
    }

    /**
     * 展示悬浮窗
     */
    private void showFloatWindow() {
        if (listener != null) {
            boolean flag = floatEntity != null;
            // The float view needs both a float entity and a visible channel.
            if (!hideChannel & flag) {
                listener.showFloatView(floatEntity);
            }
        }
    }

    public static Boolean isUpdateApp(Context context) {
        Boolean b = false;
        // With a null context this returns false, while isReadVersionTip returns true in the same
        // case.
        if (context != null) {
            b = (Boolean) PreferenceUtils.get(context, "xp_app_config", "is_update_app", false);
        }
        return b;
    }

    public static boolean isUpdateTabs() {
        return (boolean) PreferenceUtils.get(BaseApplication.instance, "xp_app_config", "is_update_tabs", false);
    }

    public static Boolean isReadVersionTip(Context context) {
        Boolean b = true;
        if (context != null) {
            b = (Boolean) PreferenceUtils.get(context, "xp_app_config", "is_read_version_tip", false);
        }
        return b;
    }

    /**
     * Reads the same key as isUpdateTabs.
     */
    public static boolean isUpdateTabsFlag() {
        return (boolean) PreferenceUtils.get(BaseApplication.instance, "xp_app_config", "is_update_tabs", false);
    }

    public static void saveAlipayAvailable(boolean isAlipayAvailable) {
        PreferenceUtils.put(BaseApplication.instance, "xp_app_config", "key_is_alipay_available", isAlipayAvailable);
    }

    public static void saveAppChecked(boolean isChecked) {
        PreferenceUtils.put(BaseApplication.instance, "xp_app_config", "is_app_checked", isChecked);
    }

    public static void saveDownloadTabsSuccess(boolean isSuccess) {
        PreferenceUtils.put(BaseApplication.instance, "xp_app_config", "download_tabs_success", isSuccess);
    }

    public static void saveUpdateTabs(boolean isUpdateTabs) {
        PreferenceUtils.put(BaseApplication.instance, "xp_app_config", "is_update_tabs", isUpdateTabs);
    }

    public static void saveReadVersionTip(Context context) {
        if (context != null) {
            PreferenceUtils.save(context, true, "xp_app_config", "is_read_version_tip", true);
        }
    }

    public static void saveCacheTabsTime(long time) {
        PreferenceUtils.put(BaseApplication.instance, "xp_app_config", "cache_tabs_time", time);
    }

    public static void saveWxpayAvailable(boolean isWxpayAvailable) {
        PreferenceUtils.put(BaseApplication.instance, "xp_app_config", "key_is_wxpay_available", isWxpayAvailable);
    }

    private void saveUpdateAppFlag(AppConfigInfoEntity configInfo) {
        if (configInfo == null) {
            return;
        }
        PreferenceUtils.save(getContext(), true, "xp_app_config", "is_update_app", configInfo.isUpgrade());
        // A new upgrade clears the read mark so the version tip is shown again.
        if (configInfo.isUpgrade()) {
            PreferenceUtils.save(getContext(), true, "xp_app_config", "is_read_version_tip", false);
        }
    }

    /** The update dialog follows when the config asks for an upgrade with its version, off ignored channels. */
    private static boolean offersUpdate(AppConfigInfoEntity m) {
        return m.isUpgrade() && !AppUtils.isIgnoredChannel() && m.getLatestVersionInfo() != null;
    }

    private void openUpdateDialog(AppConfigInfoEntity.UpdateInfoBean versionEntity, String androidWebDownloadUrl) {
        // Writes the web download URL into the version entity before handing it to the dialog.
        BaseApplication.updateTipEnabled = false;
        versionEntity.androidWebDownloadUrl = androidWebDownloadUrl;
        IntentUtil.showUpdateDialog(getContext(), versionEntity);
    }

    private void updateTabsIfNeeded(long updateTime) {
        long cacheTime = getCacheTabsTime();
        // Example: a cached time of 100 and an updateTime of 200 request tabs; equal times skip
        // the request unless the stored flag is false. appConfig saves the new flag after this
        // call, so the check sees the flag from the previous response.
        if (!AppConfigPresenter.isUpdateTabs() || cacheTime < updateTime) {
            if (downloadTabsBiz != null) {
                downloadTabsBiz.requestTabs();
            }
        }
    }

    /**
     * Update-check mode without toasts; a failure toast can still appear through configFailed.
     */
    public void checkAppUpdateSilently() {
        if (configService != null) {
            configService.requestAppConfig();
            updateRequested = true;
            showUpdateToast = false;
        }
    }

    @Override
    public void onAgree() {
        if (context != null) {
            // Saving the server's agreement version stops the dialog from returning, and the chain
            // then resumes where appConfig paused it.
            if (null != configInfo) {
                activeController.saveUserAgreementVersion(context, configInfo.getUserAgreementVerno());
                if (offersUpdate(configInfo)) {
                    openUpdateDialog(configInfo.getLatestVersionInfo(), configInfo.androidWebDownloadUrl);
                } else {
                    showNewUserCouponDialog();
                }
            }
        }
    }


    public void showNewUserCouponDialog() {
        Logger.debug("AppConfig","handleNewUserCouponDialog");
        // With no new-user entity nothing further happens and the popup is not tried; if the
        // entity does not qualify, onClose moves on to the popup.
        if (null != newUserBean) {
            if (!tryShowNewUser()) {
                onClose();
            }
        }
    }

    public void showPopupIfNeeded() {
        // The close event is sent only when no popup was attempted and the home tab (0) is
        // showing.
        if (null != activeController && (!tryShowPopup() && getContext() instanceof MainActivity) && ((MainActivity) getContext()).getTabPosition() == 0) {
            notifyPopupClosed();
        }
    }

    public boolean tryShowNewUser() {
        // Qualifies only on the bean's tab, when logged out, with ifStart "1", androidFlag 1 and a
        // visible channel.
        if (newUserBean != null && getContext() instanceof MainActivity && ((MainActivity) getContext()).getTabPosition() == newUserBean.getLocationPos()
                && !Router.getInstance().isLogin() && TextUtils.equals("1", newUserBean.getIfStart()) && 1 == newUserBean.getAndroidFlag() & !hideChannel) {
            Logger.debug("AppConfig","isNeedShowNewUser");
            newUserBean.setRequestCode(MainActivity.REQ_NEW_USER_DIALOG);
            // Passes this as the CloseCallback, so closing or skipping the dialog leads to onClose
            // and the popup.
            activeController.handleNewUserPopup(getContext(), newUserBean, this);
            // The listener is asked for the login view as well as the dialog.
            listener.showGoLoginView(newUserBean);
            return true;
        }
        return false;
    }

    public boolean tryShowPopup() {
        if (popupEntity != null && getContext() instanceof MainActivity && ((MainActivity) getContext()).getTabPosition() == popupEntity.getLocationPos() & !hideChannel) {
            Logger.debug("AppConfig","isShowPopup");
            popupEntity.requestCode = MainActivity.REQ_POP_DIALOG;
            activeController.handlePopup(getContext(), popupEntity);
            return true;
        }
        return false;
    }

    /**
     * Startup mode: the response runs the agreement, update and popup chain.
     */
    public void checkAppConfig() {
        if (configService != null) {
            configService.requestAppConfig();
            updateRequested = false;
            showUpdateToast = true;
        }
    }

    public void cancelDownloadTabs() {
        if (tabsService != null) {
            tabsService.requestVipConfig();
        }
    }

    public void cancelVipConfig() {
        if (vipService != null) {
            vipService.requestVipConfig();
        }
    }

    /**
     * Maps a location name to a tab index; for example "personal" gives 4, while an empty or
     * unknown name gives 0.
     */
    public int getLocationPos(String location) {
        if (TextUtils.isEmpty(location)) {
            return 0;
        }
        switch (location) {
            case "expert":
                return 2;
            case "match":
                return 1;
            case "personal":
                return 4;
            case "news":
            default:
                return 0;
        }
    }

    @Override
    public void onClose() {
        // Runs after the new-user step, so the popup follows it.
        showPopupIfNeeded();
    }

    public void notifyPopupClosed() {
        if (!hideChannel) {
            activeController.notifyPopupClosed(true);
        }
    }

    @Override
    public void appConfig(AppConfigInfoEntity m) {
        Logger.debug("AppConfig", "appConfig ");
        // Stored even when null, in which case onAgree does nothing.
        configInfo = m;
        try {
            if (m != null) {
                // hideChannel is taken from the response and also saved as the app-checked flag.
                saveAppChecked(hideChannel = m.isChnlHideSwitch());

                if (updateRequested) {
                    // In update-check mode ignored channels are not filtered, unlike offersUpdate
                    // in the startup branch.
                    if (!m.isUpgrade()) {
                        if (showUpdateToast) {
                            Toast.makeText(getContext(), BaseApplication.instance.getString(R.string.update_no_newversion), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (m.getLatestVersionInfo() != null) {
                            openUpdateDialog(m.getLatestVersionInfo(), m.androidWebDownloadUrl);
                        }
                    }
                } else {
                    if (m.isHotfixSwitch()) {
                        SophixManager.getInstance().queryAndLoadNewPatch();
                    }
                    // The entities are cached with tab indices so that tryShowNewUser and
                    // tryShowPopup can check them later.
                    newUserBean = m.popupNewUser;
                    if (newUserBean != null) newUserBean.setLocationPos(getLocationPos(newUserBean.getLocation()));
                    popupEntity = m.getPopup();
                    if (popupEntity != null) popupEntity.setLocationPos(getLocationPos(popupEntity.getLocation()));

                    Logger.debug("AppConfig", "entity ver" + m.getUserAgreementVerno() + "local:" + activeController.getUserAgreementVersion(context));

                    // Example: server version 2 against a local -1 shows the agreement dialog, and
                    // the rest of the chain waits for onAgree.
                    if (m.getUserAgreementVerno() > activeController.getUserAgreementVersion(context)) {
                        //更新用户协议
                        activeController.showUserAgreementDialog(context);
                    } else {
                        if (offersUpdate(m)) {
                            openUpdateDialog(m.getLatestVersionInfo(), m.androidWebDownloadUrl);
                        } else {//相关展示
                            showNewUserCouponDialog();
                        }
                    }
                }
                // Handled in both modes, after the branch above.
                if (m.getFloatingWindow() != null) {
                    floatEntity = m.getFloatingWindow();
                    floatEntity.setLocationPos(getLocationPos(floatEntity.getLocation()));
                    showFloatWindow();
                }
                if (m.isUpdateTab()) {
                    updateTabsIfNeeded(m.getUpdateTime());
                }
                AppConfigPresenter.saveUpdateTabs(m.isUpdateTab());
                saveUpdateAppFlag(m);
                saveAlipayAvailable(m.isAlipaySwitch());
                saveWxpayAvailable(m.isWxpaySwitch());

            } else {
                // A null config shows the failure toast only in update-with-toast mode.
                if (updateRequested && showUpdateToast) {
                    Toast.makeText(getContext(), getContext().getString(R.string.update_newversion_faile), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (activeController != null) {
            // Dismisses the dialogs that are showing and drops the controller's context before the
            // requests are cancelled.
            activeController.dismissDialogs();
        }
        if (configService != null) {
            configService.cancelTask();
        }
        if (downloadTabsBiz != null) {
            downloadTabsBiz.cancelTask();
        }
    }

    @Override
    public void configFailed() {
        // Shows the toast whenever updateRequested is set, even in silent mode, because
        // showUpdateToast is not checked here.
        if (updateRequested) {
            Toast.makeText(getContext(), getContext().getString(R.string.update_newversion_faile), Toast.LENGTH_LONG).show();
        }
        // On failure the channel is treated as hidden, which suppresses the popups and the float
        // view.
        hideChannel = true;
        saveAppChecked(true);
    }

    @Override
    public void onDisagree() {
        // Refusing the agreement closes the hosting activity.
        if (null != context && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Update-check mode with toasts for both "no new version" and failure.
     */
    public void checkAppUpdateWithToast() {
        if (configService != null) {
            configService.requestAppConfig();
            updateRequested = true;
            showUpdateToast = true;
        }
    }
}
