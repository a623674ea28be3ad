/*
 * Forwards each call unchanged to EventTracker, so these events land in the same debug log.
 */
package com.sina.lottery.base.statistics;

import android.content.Context;

import java.util.Map;

/**
 * The market pages' name for EventTracker: the same events, reported the same way.
 */
public class StatisticsUtil {
    public static void onEvent(Context context, String eventId) {
        EventTracker.onEvent(context, eventId);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, ?> params) {
        EventTracker.onEventWithParams(context, eventId, params);
    }

    public static void track(Context context, String eventId) {
        EventTracker.track(context, eventId);
    }

    /**
     * Goes through trackWithParam, which wraps the pair in a one-entry map before it is logged.
     */
    public static void track(Context context, String eventId, String key, Object value) {
        EventTracker.trackWithParam(context, eventId, key, value);
    }
}
