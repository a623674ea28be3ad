package com.sina.lottery.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sina.lottery.base.utils.display.DensityUtils;

/** Size conversions, padding and the soft keyboard. */
public class UnitUtils {
    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * The height, in px, of a picture that spans the screen width less the given margin on each
     * side, at the 5:2 shape of the server's focus pictures.
     */
    public static int convertSize(Context context, int sideMarginPx) {
        if (context == null) {
            return 0;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels - 2 * sideMarginPx;
        return Math.max(0, width * 2 / 5);
    }
}
