package com.sina.lottery.base.utils;

import android.app.Activity;
import android.content.Context;

import com.sina.lottery.base.view.CommonDialog;

/**
 * One-button notice dialogs.
 */
public class DialogUtils {
    /** Shows the message with one button (its text given) that closes the dialog. */
    public static CommonDialog showDialog(Context context, String message, String confirmText) {
        if (context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return null;
        }
        CommonDialog dialog = new CommonDialog.Builder(context).setMessage(message).setConfirmText(confirmText).create();
        dialog.show();
        return dialog;
    }
}
