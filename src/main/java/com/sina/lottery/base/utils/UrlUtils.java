package com.sina.lottery.base.utils;

import android.text.TextUtils;

/**
 * Web addresses as the app loads them.
 */
public class UrlUtils {
    /** The address trimmed, with "http://" in front when it names no scheme; "" for none. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:(?!\\d+([/?#].*)?$).*") ? trimmed : "http://" + trimmed;
    }
}
