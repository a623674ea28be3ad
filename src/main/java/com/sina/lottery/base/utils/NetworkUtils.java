/*
 * Reports whether the device has an active, connected network by asking the system connectivity
 * service through the application context, answering false when that context or service is
 * missing.
 */
package com.sina.lottery.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sina.lottery.base.BaseApplication;

/**
 * Whether the device has a network connection now.
 */
public class NetworkUtils {
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting or has dropped counts as unavailable.
        return info != null && info.isConnected();
    }
}
