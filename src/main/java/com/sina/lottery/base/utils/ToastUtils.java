package com.sina.lottery.base.utils;

import android.content.Context;

/**
 * Short toasts by text or string resource, shown as ToastUtils2 shows them.
 */
public class ToastUtils {
    public static void show(Context context, String message) {
        ToastUtils2.show(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils2.show(context, message);
    }

    public static void showToast(Context context, int resId) {
        ToastUtils2.showRes(context, resId);
    }
}
