package com.sina.lottery.gai.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Links that are not web pages.
 */
public class UrlAdaptUtil {
    /**
     * A market:// link (an app store page) is opened by the app store and not by the web page.
     * Returns whether the url was such a link.
     */
    public static boolean isMatchOnlyMarket(Context context, String url) {
        if (TextUtils.isEmpty(url) || !"market".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app store on the device: the link is still not one for the web page
        }
        return true;
    }
}
