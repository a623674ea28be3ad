package com.sina.lottery.base.utils;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last one too closely (a double tap) from a new one.
 */
public class DoubleClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = -MIN_INTERVAL_MS;

    /** True when the last tap was less than half a second ago; every call counts as a tap. */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = now - lastClick < MIN_INTERVAL_MS;
        lastClick = now;
        return tooSoon;
    }
}
