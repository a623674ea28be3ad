/*
 * Checks whether the app may post notifications, opens the system screen where that can be
 * changed, and decides whether to show an in-app guide toward it. shouldShowNotificationGuide
 * combines the live permission check with a persisted flag, kept in its own preference file, that
 * records the guide was seen. MatchSettings uses isNotificationEnabled as the fallback for its
 * notify switches.
 */
package com.sina.lottery.common.settings

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.utils.storage.PreferenceUtils

object NotificationHelper {
    private const val FILE_NOTIFICATION_GUIDE = "FILE_NOTIFICATION_GUIDE"
    private const val KEY_NOTIFICATION_GUIDE = "KEY_NOTIFICATION_GUIDE"

    /**
     * Nothing in this object sets this flag, so whoever shows the guide must set it to true;
     * otherwise shouldShowNotificationGuide keeps returning true while notifications stay off.
     */
    var isNotificationGuideShown: Boolean
        get() {
            return PreferenceUtils.get(BaseApplication.instance, FILE_NOTIFICATION_GUIDE, KEY_NOTIFICATION_GUIDE, false) as Boolean
        }
        set(shown) {
            PreferenceUtils.put(BaseApplication.instance, FILE_NOTIFICATION_GUIDE, KEY_NOTIFICATION_GUIDE, shown)
        }

    /**
     * 检查通知权限是否开启
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // areNotificationsEnabled exists from API 24, so older devices take the reflective path
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上，使用系统 API
            return notificationManager.areNotificationsEnabled()
        }
        // 更低版本通过 AppOpsManager 检查，出错时视为已开启
        var enabled = true
        // Any reflective lookup, invoke or cast below may throw, and every such exception lands in
        // the catch.
        try {
            val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = context.applicationInfo
            val pkg = appInfo.packageName
            val uid = appInfo.uid
            // Local copy of AppOpsManager's allowed mode; any other returned mode counts as
            // disabled.
            val MODE_ALLOWED = 0
            val appOpsClass = AppOpsManager::class.java
            val checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            // The constant is a static field, so it is read with a null receiver.
            val opPostNotification = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(null) as Int
            if ((checkOpNoThrowMethod.invoke(mAppOps, opPostNotification, uid, pkg) as Int) != MODE_ALLOWED) {
                enabled = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return enabled
    }

    /**
     * 引导用户开启通知权限
     * 跳转到系统通知设置页面
     */
    fun openNotificationSettings(context: Context) {
        val packageName = context.packageName

        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上，跳转到应用通知设置页
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 - Android 7.1，同样跳转到应用通知设置页
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // Below API 26 the package and uid go in plain string extras instead of
            // Settings.EXTRA_APP_PACKAGE.
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            // 更低版本，跳转到应用详情页
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        }

        context.startActivity(intent)
    }

    /**
     * 判断是否需要显示通知权限引导
     *
     * @param ctx 上下文
     * @return true 如果需要引导用户开启通知权限
     */
    fun shouldShowNotificationGuide(ctx: Context): Boolean {
        // 通知已开启，不需要引导
        if (isNotificationEnabled(ctx)) {
            // An enabled permission takes precedence over the seen flag, so the guide never shows
            // while notifications are on.
            return false
        }
        // 通知未开启，且用户尚未看过引导，则显示引导

        return !isNotificationGuideShown
    }
}
