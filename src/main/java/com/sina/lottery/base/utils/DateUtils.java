package com.sina.lottery.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.text.TextUtils;

/**
 * Date text: re-formatting the server's date strings and formatting instants and remaining times.
 * A text that does not match its pattern gives "".
 */
public class DateUtils {

    /** The instant (milliseconds) in the pattern, e.g. "MM-dd HH:mm". */
    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** A date text in one pattern written in another; "" when it does not match the first. */
    public static String formatDate(String text, String fromPattern, String toPattern) {
        if (text == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text);
            return date == null ? "" : formatMillis(date.getTime(), toPattern);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String convertFormat(String text, String fromPattern, String toPattern) {
        return formatDate(text, fromPattern, toPattern);
    }

    /** Seconds left, as "2天03:04:05", or "03:04:05" under a day. */
    public static String formatRemaining(long seconds) {
        long s = Math.max(0, seconds);
        long days = s / 86400;
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
        return days > 0 ? days + "天" + clock : clock;
    }

    /**
     * A time given as text, a number (unix seconds, or milliseconds when that large) or
     * "yyyy-MM-dd HH:mm:ss", in the pattern; "" when it can't be read.
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        String t = time.trim();
        long millis;
        if (t.matches("\\d+")) {
            long n = Long.parseLong(t);
            millis = n > 100_000_000_000L ? n : n * 1000L;
        } else {
            millis = parseTime(t, "yyyy-MM-dd HH:mm:ss");
        }
        return millis < 0 ? "" : formatMillis(millis, pattern);
    }

    public static String format(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return formatDate(time, pattern);
    }

    /** Milliseconds of a text in the pattern, or -1 when it does not match. */
    public static long parseTime(String text, String pattern) {
        if (text == null) return -1;
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            return date == null ? -1 : date.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
