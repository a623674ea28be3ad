package com.sina.lottery.gai.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.sina.lottery.base.utils.storage.PreferenceUtils;

/**
 * The push switches kept on the device: the global one ("push_notify_status", which PushNotifyHelper
 * reads) and one per lottery or live-video type, named by the type the push carries. A type never
 * switched is on.
 */
public class LotteryPushSpController {
    private static final String FILE = "lottery_push_setting";
    private static final String KEY_PUSH_NOTIFY_STATUS = "push_notify_status";

    /** At the first start, stores the global switch as on. */
    public static void initDefaultSetting(Context context) {
        if (context == null) {
            return;
        }
        if (!PreferenceManager.getDefaultSharedPreferences(context).contains(KEY_PUSH_NOTIFY_STATUS)) {
            PreferenceUtils.put(context, KEY_PUSH_NOTIFY_STATUS, true);
        }
    }

    /** Whether pushes of this lottery or video type are shown; a push without a type is. */
    public static boolean getPushSettingByKey(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return true;
        }
        return (boolean) PreferenceUtils.get(context, FILE, key, true);
    }
}
