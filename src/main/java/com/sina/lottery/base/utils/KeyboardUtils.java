/*
 * Hides an activity's soft keyboard through the utility library, and does nothing for null.
 */
package com.sina.lottery.base.utils;

import android.app.Activity;

/**
 * The soft keyboard.
 */
public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
        }
    }
}
