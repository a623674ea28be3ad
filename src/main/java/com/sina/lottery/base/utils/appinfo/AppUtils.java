/*
 * Answers app-level questions from package info, manifest meta-data and preferences: channel,
 * version code and name, process name, review and upload flags; it also creates notification
 * channels. Channel, version code and version name are cached in static fields and loaded lazily
 * by their getters. The channel comes from default preferences only when it was saved under the
 * current version code, else from the CHANNEL_ID meta-data, else a built-in fallback; a meta-data
 * value is saved back with the version code. Every channel predicate goes through getChannel, so
 * any of them may trigger that load, which needs BaseApplication.app to be set.
 */
package com.sina.lottery.base.utils.appinfo;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.storage.PreferenceUtils;

import java.util.Arrays;

public class AppUtils {
    /**
     * -1 marks not yet loaded; getVersionCode reloads while it stays negative, so a failed lookup
     * is retried on the next read.
     */
    private static int versionCode = -1;
    /**
     * Empty marks not yet loaded; getVersionName reloads while it stays empty.
     */
    private static String versionName = "";
    /**
     * Null until getChannel first runs initChannel, which always leaves it non-empty, so later
     * reads skip the load.
     */
    private static String channel;

    public static String[] channelList = {""};


    public static String[] ignoredChannels = {""};


    public static String[] specialChannels = {""};


    /**
     * False when the channel is empty or the list is null or empty; otherwise an exact,
     * case-sensitive match against the entries.
     */
    private static boolean isChannelInList(String[] channels) {

        if (TextUtils.isEmpty(getChannel()) || channels == null || channels.length <= 0) {
            return false;
        }
        return Arrays.asList(channels).contains(getChannel());
    }

    /**
     * 拼接 AppInfo 字符串
     */
    public static String appendAppInfo(String fmt) {
        // Appends semicolon-separated fields after fmt in a fixed order: appChannel=<channel>, one
        // further segment, version code, version name and the literal android; with code 120 and
        // name 3.1 the text ends in ;120;3.1;android.
        SpannableStringBuilder builder = new SpannableStringBuilder(fmt);
        builder.append(";").append("appChannel=").append(getChannel());
        builder.append(";").append("");
        builder.append(";").append(getVersionCode() + "");
        builder.append(";").append(getVersionName());
        builder.append(";").append("android");
        return builder.toString();
    }

    /**
     * A saved value wins only for the same version code, so after an upgrade the channel is reread
     * from meta-data and stored again under the new code.
     */
    private static void initChannel() {
        Context context = BaseApplication.app;
        restoreChannelFromPrefs(context);

        if (TextUtils.isEmpty(channel)) {
            channel = getMetaData("CHANNEL_ID");
        }
        if (TextUtils.isEmpty(channel)) {
            // The fallback is not saved, so the next process start checks preferences and
            // meta-data again.
            channel = "sinalottery";
        } else {
            saveChannelToPrefs(context);
        }
    }

    public static String getMetaData(String key) {
        // Returns null for no application, an empty key, no meta-data bundle, an empty value or an
        // unknown package.
        if (BaseApplication.app == null || TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            synchronized (AppUtils.class) {
                PackageManager packageManager = BaseApplication.app.getPackageManager();
                if (packageManager == null) {
                    return null;
                }
                ApplicationInfo info = packageManager.getApplicationInfo(
                        BaseApplication.app.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (info.metaData == null) {
                    return null;
                }

                String resultData = info.metaData.getString(key);
                if (TextUtils.isEmpty(resultData)) {
                    return null;
                }
                // Single quotes are stripped, so a value written as 'abc' comes back as abc.
                resultData = resultData.replace("'", "");

                return resultData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void loadVersionInfo() {
        // Any failure, including a null app, is swallowed and leaves the sentinels in place for a
        // retry.
        try {
            PackageManager packageManager = BaseApplication.app.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(BaseApplication.app.getPackageName(), 0);

            // 取本地版本
            versionCode = packInfo.versionCode;
            versionName = packInfo.versionName;

        } catch (Exception e) {
            // ignore
        }
    }


    private static void restoreChannelFromPrefs(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Reading the version code here may itself trigger loadVersionInfo.
        int currentVersionCode = getVersionCode();

        if (currentVersionCode == -1) {
            return;
        }
        // Each early return leaves channel unset so initChannel falls through to meta-data: no
        // current version, nothing saved, or a version mismatch.
        int preVersionCode = sharedPreferences.getInt("app_version", -1);

        if (preVersionCode == -1) {
            return;
        }

        if (currentVersionCode != preVersionCode) {
            return;
        }
        // Yields empty if the key is missing, which initChannel then treats as absent.
        channel = sharedPreferences.getString("channel", "");

    }


    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            initChannel();
        }
        return channel;
    }

    public static boolean isUploadConsumeNeeded(Context context) {
        // Defaults to true when nothing has been stored; setUploadConsumeNeeded writes the same
        // key.
        return (boolean) PreferenceUtils.get(context, "xp_app_config", "KEY_USER_NEED_UPLOAD_CONSUME", true);
    }
    public static boolean isUploadOaIdNeeded(Context context){
        // True only when the stored flag (default true) is set and the channel is the default one
        // or rongyao.
        return (boolean)PreferenceUtils.get(context,"xp_app_config","KEY_USER_NEED_UPLOAD_OaID",true)  && (AppUtils.isDefaultChannel() || AppUtils.isRongyaoChannel());

    }

    public static String getAppPackageName() {
        return BaseApplication.app.getPackageName();
    }

    public static String getProcessName(Context context) {
        String processName = "";
        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Picks the running process whose pid equals this one; returns empty when none
                // matches or the lookup throws.
                for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("", e.getMessage());
        }

        return processName;
    }

    public static int getVersionCode() {
        if (versionCode < 0) {
            loadVersionInfo();
        }
        return versionCode;
    }


    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            loadVersionInfo();
        }
        return versionName;
    }


    public static boolean isAppChecked() {
        // Defaults to true when unset; a null value reads as false.
        Object value = PreferenceUtils.get(BaseApplication.app, "xp_app_config", "is_app_checked", true);
        return value != null && (boolean) value;
    }

    public static boolean isSpecialChannel() {
        return isChannelInList(specialChannels);
    }

    /**
     * While the app is under review (isAppChecked) the home page shows placeholders: the bundled
     * focus picture, and no expert or ad modules.
     */
    public static boolean isPlaceholderMode() {
        return isAppChecked();
    }

    /** Special channels show no lottery-live entries in the home nav grid. */
    public static boolean shouldReplaceLotteryNav() {
        return isSpecialChannel();
    }


    public static boolean isIgnoredChannel() {
        return isChannelInList(ignoredChannels);
    }

    public static boolean isDefaultChannel() {
        // Compares the resolved channel, so calling it may trigger initChannel.
        return TextUtils.equals(getChannel(), "");
    }

    public static boolean isRongyaoChannel() {
        return TextUtils.equals(getChannel(), "rongyao");
    }


    public static void createNotificationChannel(String name, String description, String channelId) {
        // Below API 26 nothing is created; on newer systems creating an existing id again updates
        // its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses default importance; the variant below takes the importance from the caller.
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            NotificationManager notificationManager = BaseApplication.app.getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static void createNotificationChannelWithImportance(String name, String description, String channelId, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = BaseApplication.app.getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private static void saveChannelToPrefs(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Channel and version code are stored together so restoreChannelFromPrefs can reject the
        // value after an upgrade; commit writes synchronously.
        editor.putString("channel", channel);
        editor.putInt("app_version", getVersionCode());

        editor.commit();
    }


    public static void setUploadConsumeNeeded(Context context, boolean isNeed) {
        // Writes the flag read by isUploadConsumeNeeded.
        PreferenceUtils.put(context, "xp_app_config", "KEY_USER_NEED_UPLOAD_CONSUME", isNeed);
    }
    public static void setUploadOaIdNeeded(Context context,boolean isNeed)  {
        // Writes the flag read by isUploadOaIdNeeded, which also requires a matching channel.
        PreferenceUtils.put(context,"xp_app_config","KEY_USER_NEED_UPLOAD_OaID",isNeed);
    }

}
