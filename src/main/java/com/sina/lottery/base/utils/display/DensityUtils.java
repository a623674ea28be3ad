package com.sina.lottery.base.utils.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversion, screen sizes, and the screen adaptation that scales every activity's density
 * so the layout's design width (DESIGN_WIDTH_DP) fills the screen width on any device.
 */
public class DensityUtils {
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * The adapted density: screen width in pixels over the design width in dp.
     */
    public static float getDensity(Context context) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        return Math.min(system.widthPixels, system.heightPixels) / DESIGN_WIDTH_DP;
    }

    /**
     * Applies the adapted density to the activity's resources; text scales with the user's font
     * size setting on top of it.
     */
    public static void adaptDensity(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = getDensity(activity);
        float fontScale = system.scaledDensity / system.density;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Applies the adapted density again, after something (a WebView, a configuration change) has
     * put the system's values back.
     */
    public static void refreshDensity(Activity activity) {
        adaptDensity(activity);
    }

    public static void init(Activity activity) {
        adaptDensity(activity);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
