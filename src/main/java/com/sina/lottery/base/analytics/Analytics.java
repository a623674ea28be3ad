package com.sina.lottery.base.analytics;

import android.content.Context;

import com.sina.lottery.base.statistics.EventTracker;

/**
 * The login and password screens' name for recording an analytics event; see EventTracker.
 */
public class Analytics {
    public static void onEvent(Context context, String eventId) {
        EventTracker.onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        EventTracker.trackEvent(context, eventId);
    }
}
