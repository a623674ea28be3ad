package com.sina.lottery.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /** "今天 HH:mm", "明天 HH:mm", "昨天 HH:mm", else "MM-dd HH:mm" ("yyyy-MM-dd HH:mm" in another year). */
    public static String toDisplayTime(long millis) {
        if (millis < 0) return "";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        String hm = formatMillis(millis, "HH:mm");
        if (then.get(Calendar.YEAR) != today.get(Calendar.YEAR)) return formatMillis(millis, "yyyy-MM-dd HH:mm");
        int days = then.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return "今天 " + hm;
        if (days == 1) return "明天 " + hm;
        if (days == -1) return "昨天 " + hm;
        return formatMillis(millis, "MM-dd HH:mm");
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /** The current time in the pattern, e.g. format("HH:mm") gives "09:05". */
    public static String format(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    /**
     * A message time as a list shows it: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this
     * year, "yyyy-MM-dd" before.
     */
    public static String formatTime(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatMillis(date.getTime(), "yyyy-MM-dd");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return formatMillis(date.getTime(), "HH:mm");
        if (days == 1) return "昨天 " + formatMillis(date.getTime(), "HH:mm");
        return formatMillis(date.getTime(), "MM-dd HH:mm");
    }

    /**
     * A story's time from its ctime (unix seconds, or "yyyy-MM-dd HH:mm:ss"): "刚刚" under a
     * minute, "n分钟前" under an hour, "n小时前" under a day, else "MM-dd HH:mm".
     */
    public static String formatNewsTime(String ctime) throws ParseException {
        String t = ctime.trim();
        long millis = t.matches("\\d+") ? Long.parseLong(t) * 1000L : parse(t, "yyyy-MM-dd HH:mm:ss").getTime();
        long ago = System.currentTimeMillis() - millis;
        if (ago < 60_000L) return "刚刚";
        if (ago < 3_600_000L) return ago / 60_000L + "分钟前";
        if (ago < 86_400_000L) return ago / 3_600_000L + "小时前";
        return formatMillis(millis, "MM-dd HH:mm");
    }

    /** A time text from one pattern to another ("" when it doesn't match), like formatDate. */
    public static String convert(String text, String fromPattern, String toPattern) {
        return formatDate(text, fromPattern, toPattern);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
