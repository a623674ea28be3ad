/*
 * Collects device identifiers and system traits: notification permission, Android ID, IMEI, ROM
 * display id and type, and a random UUID kept in its own preference file. getDeviceUniqueId joins
 * the device id, Android ID and stored UUID and hashes them with DigestUtils, so the result stays
 * the same while permission, Android ID and the stored UUID are unchanged. System properties are
 * read through reflection and ROM traits from build.prop.
 */
package com.sina.lottery.base.utils.appinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.digest.DigestUtils;
import com.sina.lottery.base.utils.storage.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Holds the last IMEI read while READ_PHONE_STATE was granted; it is not cleared if the
     * permission is later revoked.
     */
    private static String deviceId = "";
    private static final String model = android.os.Build.MODEL; // 型号    基本
    private static final String manufacturer = android.os.Build.MANUFACTURER; // 制造商   基本
    /**
     * Preference file holding the generated UUID.
     */
    private static String prefName = "device_info_xp";


    /**
     * Device is notification enabled.
     *
     * @return true if the application is enabled to show the notification, otherwise false
     */


    public static boolean isNotificationEnabled() {
        // Stays true below KitKat or when the check throws, so callers assume notifications are
        // allowed when unsure.
        boolean isEnabled = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                isEnabled = NotificationManagerCompat.from(BaseApplication.app).areNotificationsEnabled();
            }
        } catch (Exception e) {
            //ignore
        }

        return isEnabled;
    }

    /**
     * Android id
     *
     * @return Android id
     */

    public static String getAndroidId() {
        // String concatenation turns a null setting into the text null rather than returning null.
        return "" + Settings.Secure.getString(BaseApplication.app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static String getDeviceUniqueId() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Order matters for the hash: device id, then Android ID, then UUID.
        builder.append(DeviceInfo.getDeviceId2());
        builder.append(DeviceInfo.getAndroidId());
        builder.append(DeviceInfo.getOrCreateUuid());
        return DigestUtils.digest(builder.toString());
    }

    /**
     * 有权限时返回 IMEI，否则返回 Android id
     */
    public static String getDeviceId2() {
        try {
            // Without the permission the cached deviceId is kept; if it is empty, the Android ID
            // is returned instead.
            if (ContextCompat.checkSelfPermission(BaseApplication.app, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = getImei();
            }
        } catch (Exception e) {

        }

        return TextUtils.isEmpty(deviceId) ? getAndroidId() : deviceId;
    }

    public static String getImei() {
        String imei = "";
        try {
            // Returns empty without the permission; any exception is logged and also yields empty.
            if (ContextCompat.checkSelfPermission(BaseApplication.app, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.app.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            Logger.error("Envi", e.toString());
        }
        return imei;
    }

    public static String getRomDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }

    public static String getRomType() {
        String checkRom = null;
        try {
            Properties properties = new Properties();
            // Each group of keys is tested in order and the first match wins; a display id
            // containing flyme in any case gives sys_flyme, no match gives null, and an unreadable
            // file gives null.
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            if (properties.getProperty("", null) != null
                    || properties.getProperty("", null) != null
                    || properties.getProperty("ro.miui.internal.storage", null) != null) {
                checkRom = "";

            } else if (properties.getProperty("ro.build.hw_emui_api_level", null) != null
                    || properties.getProperty("ro.build.version.emui", null) != null
                    || properties.getProperty("ro.confg.hw_systemversion", null) != null) {
                checkRom = "";

            } else if (getRomDisplayId().toLowerCase().contains("flyme")) {
                checkRom = "sys_flyme";
            }

            return checkRom;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // SystemProperties is not public API, so it is reached by reflection and any failure
            // returns defaultValue; its get method is static, so the receiver passed to invoke is
            // ignored.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static String getOrCreateUuid() {
        Object object = PreferenceUtils.get(BaseApplication.app, prefName, "UUID", "");
        // Generates and stores a UUID only when none is saved, then rereads it so every call
        // returns the stored value.
        if (TextUtils.isEmpty((String) object)) {
            PreferenceUtils.put(BaseApplication.app, prefName, "UUID", UUID.randomUUID().toString());
        }
        object = PreferenceUtils.get(BaseApplication.app, prefName, "UUID", "");
        return (String) object;
    }


}
