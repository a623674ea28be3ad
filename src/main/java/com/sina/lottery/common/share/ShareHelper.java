/*
 * Builds one plain-text share intent and records a share event. The non-empty parts among title,
 * content and url are joined with newlines: for example, title "A", empty content and url "u" give
 * "A\nu". The text is sent through the system chooser, and then "share_click" is tracked with the
 * caller's parameters plus pageType.
 */
package com.sina.lottery.common.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.lottery.base.statistics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares a page through the system share sheet: its title, a short text and its link. pageType
 * names the kind of page shared, and is tracked with the caller's parameters.
 */
public class ShareHelper {

    public void share(Context context, String title, String content, String url, String imageUrl, int pageType,
                      HashMap<String, String> trackParams) {
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);

        // Copies trackParams so that adding pageType leaves the caller's map unchanged; a pageType
        // key from the caller is overwritten.
        Map<String, String> params = new HashMap<>();
        if (trackParams != null) {
            params.putAll(trackParams);
        }
        params.put("pageType", String.valueOf(pageType));
        EventTracker.onEventWithParams(context, "share_click", params);
    }
}
