package com.sina.lottery.base.utils;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous one too closely (a double tap on a buy button).
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 800;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    /** True when the previous tap was less than 800 ms ago; the tap is remembered either way. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
