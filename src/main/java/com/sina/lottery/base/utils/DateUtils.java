package com.sina.lottery.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /** Today (this device's clock) in the pattern, e.g. "yyyy-MM-dd". */
    public static String getCurrentDate(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    /** A time text from one pattern to another ("" when it doesn't match), like formatDate. */
    public static String convert(String text, String fromPattern, String toPattern) {
        return formatDate(text, fromPattern, toPattern);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
