/*
 * Shows toasts from any thread: each public entry point ends in showToastWithType, which drops a
 * null context or empty message and switches to the application context. It then either shows the
 * toast at once on the main thread or posts it to a shared main-looper handler.
 */
package com.sina.lottery.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts from any thread. Empty messages and a null context show nothing.
 */
public class ToastUtils2 {
    /**
     * Bound to the main looper, so a toast asked for on a background thread is shown on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, String message) {
        showToastWithType(context, Toast.LENGTH_SHORT, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showTip(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showRes(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToastRes(Context context, int resId) {
        showRes(context, resId);
    }

    /**
     * type is the toast's duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToastWithType(Context context, final int type, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps a posted toast from holding on to an activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Any type other than LENGTH_LONG, e.g. 5, gives a short toast.
                Toast.makeText(appContext, message, type == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
