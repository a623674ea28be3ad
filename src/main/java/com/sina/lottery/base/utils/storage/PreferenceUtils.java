package com.sina.lottery.base.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in SharedPreferences. The type of a value is taken from the
 * value written, or from the default passed when reading (String, Integer, Long, Float, Boolean).
 * Calls without a file name use the app's default preferences file.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context, String fileName) {
        if (fileName == null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, null, key, defaultValue);
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, fileName);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static Object getValue(Context context, String fileName, String key, Object defaultValue) {
        return get(context, fileName, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        save(context, false, null, key, value);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        save(context, false, fileName, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        save(context, false, null, key, value);
    }

    /**
     * Writes one value; with commitNow the write reaches the disk before this returns, otherwise
     * it is written in the background.
     */
    public static void save(Context context, boolean commitNow, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }
}
