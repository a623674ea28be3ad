/*
 * Records each failed sign-in as a "login_failed" analytics event on the application context.
 */
package com.sina.lottery.user.utils;

import com.sina.lottery.base.analytics.Analytics;
import com.sina.lottery.base.BaseApplication;

/**
 * Bookkeeping of sign-in attempts.
 */
public class LoginUtils {
    public static void onLoginFailed() {
        Analytics.onEvent(BaseApplication.appContext, "login_failed");
    }
}
