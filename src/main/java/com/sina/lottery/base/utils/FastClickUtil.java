package com.sina.lottery.base.utils;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last accepted tap too closely (within 500 ms) from a real one, so
 * a double tap opens or refreshes only once.
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClick = -MIN_INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
