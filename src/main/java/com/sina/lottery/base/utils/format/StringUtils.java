package com.sina.lottery.base.utils.format;

/** Text shortening. */
public class StringUtils {
    /** The text cut to max characters, with "…" when it was longer. */
    public static String ellipsize(String text, int max) {
        if (text == null) return "";
        return text.length() <= max ? text : text.substring(0, max) + "…";
    }
}
