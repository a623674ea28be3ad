/*
 * Decides whether to show a new-user dialog, a general popup and a user-agreement dialog, and
 * remembers what was shown in the "sp_active" preferences. handleNewUserPopup and handlePopup
 * choose by the entity's style code. Style "1" shows once per title, "2" shows every time, "3"
 * shows only when logged out, and "4" shows once per calendar day. Each dialog is built lazily on
 * first use and reused afterwards. When a dialog closes, or when it is skipped, control returns to
 * the caller through CloseCallback or through notifyPopupClosed. dismissDialogs tears down the
 * dialogs that are showing and drops the stored context.
 */
package com.sina.lottery.gai.update.handle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.update.entity.PopUpNewUserBean;
import com.sina.lottery.gai.update.entity.PopupEntity;
import com.sina.lottery.gai.update.ui.ActiveDialog;
import com.sina.lottery.gai.update.ui.DialogCloseListener;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.sports.R;

/**
 * 处理活动弹窗，协议升级等事件
 * method: 1.展示新人活动，2.展示协议更新，3.展示首页弹窗
 */
public class ActiveController {

    /**
     * Built by appending "_show_float_window" to ShopApiUrls.API_HOTFIX.
     */
    public static final String SHOW_FLOAT_WINDOW_KEY = ShopApiUrls.API_HOTFIX + "_show_float_window";

    /**
     * Only read directly for the popup tracking event; most methods use the context they are
     * passed, and dismissDialogs sets this to null.
     */
    private Context context;
    /**
     * Name of the preference file that holds every flag this class saves.
     */
    private final String AP_NAME = "sp_active";
    /**
     * Holds the yyyy-MM-dd date of the last style "4" popup; with "_new_user" appended, the same
     * key tracks the new-user dialog separately.
     */
    private final String KEY_DAILY_FLAG = "key_daily_flag";
    /**
     * Set when the popup is shown; while true, handlePopup shows nothing and only reports closing.
     */
    private boolean popupShowing = false;
    /**
     * Set when the new-user dialog is shown; while true, handleNewUserPopup shows nothing and
     * calls onClose directly.
     */
    private boolean newUserShowing = false;

    private AgreementCallback agreementCallback;
    private CloseCallback closeCallback;

    /**
     * Each dialog is built on first use and kept until dismissDialogs dismisses it and sets it to
     * null.
     */
    private ActiveDialog popupDialog;
    private ActiveDialog newUserDialog;
    private CommonDialog agreementDialog;
    private CommonDialog extraDialog;

    public ActiveController(Context context) {
        this.context = context;
    }

    /**
     * 获取本地标志
     */
    private boolean getSpFlag(Context context, String key) {
        // Defaults to true, so a title with no saved flag counts as not yet shown; style "1" then
        // writes false under that title.
        return (boolean) PreferenceUtils.get(context, AP_NAME, key, true);
    }

    private String getDailyFlag(Context context) {
        // Returns "" when no date has been saved, which never matches today's date.
        return (String) PreferenceUtils.get(context, AP_NAME, KEY_DAILY_FLAG, "");
    }

    private String getNewUserDailyFlag(Context context) {
        return (String) PreferenceUtils.get(context, AP_NAME, KEY_DAILY_FLAG + "_new_user", "");
    }

    /**
     * 保存弹弹窗标志
     */
    private void saveFlag(Context context, String key, boolean flag) {
        PreferenceUtils.put(context, AP_NAME, key, flag);
    }

    private void saveDailyFlag(Context context, String flag) {
        PreferenceUtils.put(context, AP_NAME, KEY_DAILY_FLAG, flag);
    }

    private void saveNewUserDailyFlag(Context context, String flag) {
        PreferenceUtils.put(context, AP_NAME, KEY_DAILY_FLAG + "_new_user", flag);
    }

    /**
     * 展示新人活动弹窗
     */
    private void showNewUserDialog(Context context, PopUpNewUserBean entity) {
        // Without a picture URL nothing is shown and no callback fires, though the caller still
        // saves its flag afterwards.
        if (context == null || entity == null || TextUtils.isEmpty(entity.getPic())) {
            return;
        }
        // The dialog is configured from the first entity only; later calls reuse it until
        // dismissDialogs clears it.
        if (null == newUserDialog) {
            newUserDialog = new ActiveDialog.Builder(context)
                    .setImageUrl(entity.getPic())
                    .setImageHeight(entity.getWidth())
                    .setImageWidth(entity.getHeight())
                    .setPopupUrl(entity.getAndroidUrl())
                    .setClickUrl(entity.getAndroidOpenRoute())
                    .setShowClose(1 == entity.getIfCloseBtn())
                    .setCancelableOnTouch(1 == entity.getIfTransparent())
                    .setRequestCode(entity.getRequestCode())
                    .setCloseListener(new DialogCloseListener() {
                        @Override
                        public void close() {
                            // Reads the field at close time, so it calls whichever callback was
                            // last passed to handleNewUserPopup.
                            closeCallback.onClose();
                        }
                    })
                    .build();
        }
        // Shows only on a MainActivity that is not finishing or destroyed; in any other case the
        // dialog is built but not shown, and newUserShowing stays false.
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                newUserShowing = true;
                newUserDialog.show();
            }
        }
    }

    /**
     * 展示弹窗
     */
    private void showPopupDialog(Context context, PopupEntity entity) {
        if (context == null || entity == null || TextUtils.isEmpty(entity.getPic())) {
            return;
        }
        if (popupDialog == null) {
            popupDialog = new ActiveDialog.Builder(context)
                    .setImageUrl(entity.getPic())//
                    .setImageHeight(entity.getWidth())//
                    .setImageWidth(entity.getHeight())//
                    .setPopupUrl(entity.getAndroidUrl())//
                    .setRequestCode(entity.requestCode)//
                    .setClickUrl(entity.getAndroidOpenRoute())//
                    .setShowClose(!TextUtils.isEmpty(entity.getIfCloseBtn()) && TextUtils.equals("1", entity.getIfCloseBtn()))//
                    .setCancelableOnTouch(!TextUtils.isEmpty(entity.getIfTransparent()) && TextUtils.equals("1", entity.getIfTransparent()))//
                    .setCloseListener(new DialogCloseListener() {
                        @Override
                        public void close() {
                            // Closing the popup posts the popup-closed event with isResume true.
                            notifyPopupClosed(true);
                        }
                    }).build();
        }
        // The show event is logged before the activity check, so it is recorded even when the
        // dialog is then not shown.
        if (!TextUtils.isEmpty(entity.getUrl())) {
            EventTracker.onEvent(this.context, "activity_dialog_show", "popupUrl", entity.getUrl());
        }
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                popupShowing = true;
                popupDialog.show();
            }
        }
    }

    /**
     * Returns -1 when no version is stored or the context is null, so any server version of 0 or
     * more counts as newer.
     */
    public int getUserAgreementVersion(Context context) {
        if (context == null) {
            return -1;
        } else {
            return (int) PreferenceUtils.get(context, AP_NAME, "key_user_agreement_flag", -1);
        }
    }

    /**
     * 处理新人活动
     */
    public void handleNewUserPopup(Context context, PopUpNewUserBean entity, CloseCallback closeCallback) {
        // Stored first so the dialog's close listener and every skip branch use this callback.
        this.closeCallback = closeCallback;
        if (null != entity && !newUserShowing) {
            // Any androidFlag other than 1 skips the dialog and reports closed at once.
            if (entity.getAndroidFlag() == 1) {
                switch (entity.getStyle()) {
                    case "1":
                        // Style "1": shown once per title. The flag is cleared right after the
                        // show attempt.
                        if (getSpFlag(context, entity.getTitle())) {
                            showNewUserDialog(context, entity);
                            saveFlag(context, entity.getTitle(), false);
                        } else {
                            closeCallback.onClose();
                        }
                        break;
                    case "2":
                        // Style "2": shown on every call.
                        showNewUserDialog(context, entity);
                        break;
                    case "3":
                        // Style "3": shown only to users who are not logged in.
                        if (!Router.getInstance().isLogin()) {
                            showNewUserDialog(context, entity);
                        } else {
                            closeCallback.onClose();
                        }
                        break;
                    case "4":
                        // Style "4": a second call on the same day finds the stored date equal to
                        // today, skips the dialog and calls onClose; otherwise today's date is
                        // stored after showing.
                        String dailyFlag = getNewUserDailyFlag(context);
                        String date = DateUtils.getCurrentDate("yyyy-MM-dd");
                        if (!TextUtils.isEmpty(dailyFlag) && TextUtils.equals(dailyFlag, date)) {
                            closeCallback.onClose();
                        } else {
                            showNewUserDialog(context, entity);
                            saveNewUserDailyFlag(context, date);
                        }
                        break;
                    default:
                        // An unknown style shows nothing and does not call onClose.
                        break;
                }
            } else {
                closeCallback.onClose();
            }
        } else {
            // A null entity, or a dialog already showing, ends the step at once so the caller's
            // chain can go on.
            closeCallback.onClose();
        }
    }

    /**
     * 处理弹窗
     */
    public void handlePopup(Context context, PopupEntity entity) {
        if (null != entity && !popupShowing) {
            // Here androidFlag is a boolean, whereas the new-user entity uses the int 1.
            if (entity.getAndroidFlag()) {
                switch (entity.getStyle()) {
                    case "1":
                        // Same style rules as the new-user dialog, but a skip is reported through
                        // notifyPopupClosed instead of a callback.
                        if (getSpFlag(context, entity.getTitle())) {
                            showPopupDialog(context, entity);
                            saveFlag(context, entity.getTitle(), false);
                        } else {
                            notifyPopupClosed(true);
                        }
                        break;
                    case "2":
                        showPopupDialog(context, entity);
                        break;
                    case "3":
                        if (!Router.getInstance().isLogin()) {
                            showPopupDialog(context, entity);
                        } else {
                            notifyPopupClosed(true);
                        }
                        break;
                    case "4":
                        // Uses the daily key without the "_new_user" suffix, so the popup and the
                        // new-user dialog each get one show per day.
                        String dailyFlag = getDailyFlag(context);
                        String date = DateUtils.getCurrentDate("yyyy-MM-dd");
                        if (!TextUtils.isEmpty(dailyFlag) && TextUtils.equals(dailyFlag, date)) {
                            notifyPopupClosed(true);
                        } else {
                            showPopupDialog(context, entity);
                            saveDailyFlag(context, date);
                        }
                        break;

                    default:
                        // An unknown style shows nothing and posts no close event.
                        break;
                }
            } else {
                notifyPopupClosed(true);
            }
        } else {
            notifyPopupClosed(true);
        }
    }

    /**
     * 通知弹窗关闭
     */
    public void notifyPopupClosed(boolean isResume) {
        // The event is posted only when the top activity is MainActivity on tab 0; in every other
        // case nothing is sent.
        if (ActivityUtils.getTopActivity() != null) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity instanceof MainActivity && ((MainActivity) topActivity).getTabPosition() == 0) {
                EventBusHelper.getInstance().postPopupClosed(isResume);
            }
        }
    }

    /**
     * Only dialogs that are currently showing are dismissed and set to null; a dialog that was
     * built but is hidden stays cached.
     */
    public void dismissDialogs() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            popupDialog = null;
        }

        if (newUserDialog != null && newUserDialog.isShowing()) {
            newUserDialog.dismiss();
            newUserDialog = null;
        }

        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }

        if (extraDialog != null && extraDialog.isShowing()) {
            extraDialog.dismiss();
            extraDialog = null;
        }

        // After this, the popup tracking event receives a null context.
        this.context = null;
    }

    public void setAgreementCallback(AgreementCallback callback) {
        agreementCallback = callback;
    }

    public void saveUserAgreementVersion(Context context, int vercode) {
        // With a null context nothing is saved, so the agreement dialog appears again on the next
        // config.
        if (null != context){
            PreferenceUtils.put(context, AP_NAME, "key_user_agreement_flag", vercode);
        }
    }

    /**
     * 展示用户协议弹窗
     */
    public void showUserAgreementDialog(Context context) {
        // Any live Activity can host this dialog, unlike the other two, which need MainActivity.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (null == agreementDialog) {
                    // Must hold at least four values: start and end of the user-agreement link,
                    // then start and end of the privacy link, all within the tip string.
                    int[] idx = context.getResources().getIntArray(R.array.user_agreement_spannable_index);
                    SpannableString agreementMessage = new SpannableString(context.getString(R.string.user_agreement_dialog_tip));
                    //可点击文字的起止下标取自 user_agreement_spannable_index
                    agreementMessage.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Logger.debug("用户协议", "click");
                            // Opens the user agreement in a web page titled with the agreement
                            // string.
                            new WebPageIntentBuilder(context)
                                    .title(R.string.setting_user_agreement_title)
                                    .url("https://lottery.example/sport/agreementAndroid.d.html").execute();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Colors the link text and removes the underline and shadow that
                            // ClickableSpan would otherwise draw.
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.color_digital_blue_ball));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, idx[0], idx[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    agreementMessage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), idx[0], idx[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    agreementMessage.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Opens the privacy agreement URL from ShopApiUrls.
                            new WebPageIntentBuilder(context)
                                    .title(R.string.user_private_agreement_title)
                                    .url(ShopApiUrls.AgreementUrls.PRIVATE_AGREEMENT_URL).execute();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.color_digital_blue_ball));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, idx[2], idx[3], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    agreementMessage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), idx[2], idx[3], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    SpannableString agreeString = new SpannableString(context.getString(R.string.agree));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_digital_blue_ball));
                    StyleSpan fontSpan = new StyleSpan((Typeface.BOLD));
                    // Colors and bolds the first five characters of the agree text, so that string
                    // needs at least five characters.
                    agreeString.setSpan(colorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    agreeString.setSpan(fontSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    agreementDialog = new CommonDialog.Builder(context)
                            .setTitle(R.string.user_agreement_dialog_title)
                            .setMessage(agreementMessage)
                            .setPositiveText(agreeString)
                            .setNegativeText(R.string.disagree)
                            .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick() {
                                    // The application is told first, then the presenter continues
                                    // its startup chain through onAgree.
                                    BaseApplication.instance.onUserAgreed();
                                    if (agreementCallback != null) {
                                        agreementCallback.onAgree();
                                    }
                                }
                            }).setOnCancelListener(new CommonDialog.OnCancelListener() {
                                @Override
                                public void onClick() {
                                    // The callback gets onDisagree; the presenter's handler
                                    // finishes the activity.
                                    if (agreementCallback != null) {
                                        agreementCallback.onDisagree();
                                    }
                                }
                            }).build();
                }
                // Prevents a second show when the config arrives again while the dialog is still
                // open.
                if (!agreementDialog.isShowing()) {
                    agreementDialog.show();
                }
            }
        }
    }

    /**
     * Called when the new-user step ends, whether the dialog was closed or was skipped.
     */
    public interface CloseCallback {
        /**
         * 对话框被关闭
         */
        void onClose();
    }

    /**
     * Receives the user's answer to the agreement dialog.
     */
    public interface AgreementCallback {

        /**
         * 同意协议
         */
        void onAgree();

        /**
         * 取消协议
         */
        void onDisagree();
    }

}
