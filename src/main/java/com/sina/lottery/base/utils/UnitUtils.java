package com.sina.lottery.base.utils;

import android.app.Activity;

/**
 * Screen helpers.
 */
public class UnitUtils {
    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
