package com.sina.lottery.common.ui;

import android.view.View;

/** For Java pages: the status-bar style and the toolbar that grows by the status bar's height. */
public class StatusBarUtils {
    public static void setStatusBarStyle(BaseActivity activity) {
        ViewMarginKt.setStatusBarStyle(activity);
    }

    public static void setMarginTop(View toolbar) {
        ViewMarginKt.setMarginTop(toolbar);
    }
}
