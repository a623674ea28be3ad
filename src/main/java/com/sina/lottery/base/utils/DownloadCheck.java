package com.sina.lottery.base.utils;

import android.content.pm.PackageManager;

import com.sina.lottery.base.BaseApplication;

/**
 * Whether the system's download manager can take a download: its app is installed and not
 * switched off by the user.
 */
public class DownloadCheck {
    private static final String DOWNLOADS_PACKAGE = "com.android.providers.downloads";

    public static boolean isAvailable() {
        try {
            int state = BaseApplication.appContext.getPackageManager().getApplicationEnabledSetting(DOWNLOADS_PACKAGE);
            return state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
