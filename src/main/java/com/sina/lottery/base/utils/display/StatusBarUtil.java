package com.sina.lottery.base.utils.display;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of an activity: drawn over by the content (translucent), its colour, and dark or
 * light icons on it.
 */
public class StatusBarUtil {

    /** Lets the content draw under the status bar. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Same as setTranslucentStatus: the screens lay their own top margin (see addStatusBarTopMargin). */
    public static void initStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    /** Colours the status bar; darkIcons draws its icons dark, for a light colour. */
    public static void setStatusBarColor(Activity activity, boolean darkIcons, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons, int color) {
        setStatusBarColor(activity, darkIcons, color);
    }
}
