/*
 * Copies text to the system clipboard as a plain-text clip labelled "text".
 */
package com.sina.lottery.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtils {
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text or a missing clipboard service leaves the clipboard as it was.
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
