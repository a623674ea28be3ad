/*
 * Every event method ends in record, which writes the event id and any parameters as one debug
 * line under the EventTracker tag. The many overloads are aliases, and none of them reads the
 * Context argument. Single key/value calls wrap the pair in a one-entry map.
 */
package com.sina.lottery.base.statistics;

import android.content.Context;

import com.sina.lottery.base.utils.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Records analytics events (an event id with optional key/value parameters) and page
 * start/end marks. The records go to the app's log; nothing leaves the device.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void onEvent(Context context, String eventId) {
        // An empty map, so record prints the id alone.
        record(eventId, Collections.<String, Object>emptyMap());
    }

    public static void onEvent(Context context, String eventId, String key, Object value) {
        // singletonMap accepts a null key or value, which then prints as null.
        record(eventId, Collections.singletonMap(key, value));
    }

    public static void onEventWithParam(Context context, String eventId, String key, Object value) {
        onEvent(context, eventId, key, value);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, ?> params) {
        // The caller's map is passed as it is; null is allowed and prints the id alone.
        record(eventId, params);
    }

    public static void track(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void track(Context context, String eventId, Map<String, ?> params) {
        record(eventId, params);
    }

    public static void trackWithParam(Context context, String eventId, String key, Object value) {
        onEvent(context, eventId, key, value);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId, String key, Object value) {
        onEvent(context, eventId, key, value);
    }

    public static void trackEventWithParam(Context context, String eventId, String key, Object value) {
        onEvent(context, eventId, key, value);
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, ?> params) {
        record(eventId, params);
    }

    public static void trackPageEvent(Context context, String pageEventId) {
        onEvent(context, pageEventId);
    }

    /**
     * Page marks are plain log lines, not events, so they do not go through record.
     */
    public static void onPageStart(Context context, String pageName) {
        Logger.debug(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Logger.debug(TAG, "page end " + pageName);
    }

    /**
     * Prints e.g. "event buy_click {pdtId=12}" from the map's toString; a null or empty map adds
     * nothing after the id.
     */
    private static void record(String eventId, Map<String, ?> params) {
        Logger.debug(TAG, "event " + eventId + (params == null || params.isEmpty() ? "" : " " + params));
    }
}
