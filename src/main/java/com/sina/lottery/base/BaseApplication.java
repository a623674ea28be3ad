package com.sina.lottery.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.gai.utils.frame.RouteTables;

/**
 * The app's Application: holds app-wide state (the app itself, its version, the cached token,
 * values from the server's app config) and the start-up order. Routing and the activity list are
 * ready in onCreate; the rest of the set-up (initApplication) runs only once the user has agreed
 * to the user agreement: at start when a subclass's checkActivation finds the agreement stored,
 * otherwise when the agreement dialog is accepted (onUserAgreed / initAfterAgreement).
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static BaseApplication app;
    public static Context appContext;
    public static Context context;

    /** The signed-in user's token, cached by HttpUtil. */
    public static String token;
    public static String versionName = "";
    /** The version code as sent in request parameters. */
    public static String versionCode = "";
    public static String versionNo = "";
    public static int appVersion;
    /** Whether the update prompt may still be shown in this run. */
    public static boolean updateTipEnabled = true;

    private static boolean mourn;
    private static boolean couponPriceSwitch;
    private static int footballPollTime;
    private static int basketballPollTime;

    private static int startedActivities;
    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        appContext = getApplicationContext();
        context = appContext;
        readVersion();
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        Utils.init(this);
        RouteTables.register(this);
        checkActivation();
    }

    private void readVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            appVersion = info.versionCode;
            versionCode = String.valueOf(info.versionCode);
            versionNo = versionCode;
        } catch (Exception e) {
            Logger.error("BaseApplication", "no package info: " + e);
        }
    }

    /**
     * Called at the end of onCreate; a subclass starts initApplication here when the user has
     * already agreed.
     */
    public void checkActivation() {
    }

    /**
     * The set-up that waits for the user's agreement. Subclasses add their own steps after
     * calling super; it runs at most once a process (see initAfterAgreement).
     */
    public void initApplication() {
        initialized = true;
    }

    /** Image loading (Fresco, with the app's pipeline settings). */
    public void initBaseModules() {
        if (!Fresco.hasBeenInitialized()) {
            FrescoUtils.initFresco(this);
        }
    }

    /** Hook for app-wide configuration; the base class has none. */
    public void initBaseConfig() {
    }

    /** Hook for background services; the base class has none. */
    public void initBaseServices() {
    }

    /** Hook for shared UI components; the base class has none. */
    public void initBaseComponents() {
    }

    /** Hook for the modules started last; the base class has none. */
    public void initLateModules() {
    }

    /**
     * The agreement dialog was accepted: runs the deferred set-up now.
     */
    public void onUserAgreed() {
        initAfterAgreement();
    }

    /**
     * Runs initApplication unless it has already run in this process.
     */
    public static void initAfterAgreement() {
        if (instance != null && !instance.initialized) {
            instance.initApplication();
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** True while at least one of the app's activities is started (visible). */
    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    /** Mourning days: the server asks for the home page in black and white. */
    public static void setMourn(boolean isMourn) {
        mourn = isMourn;
    }

    public static boolean isGrayMode() {
        return mourn;
    }

    /** Whether coupon prices are shown on Android, from the app config. */
    public static void setCouponPriceSwitch(boolean on) {
        couponPriceSwitch = on;
    }

    public static boolean isCouponPriceSwitchOn() {
        return couponPriceSwitch;
    }

    /** Seconds between refreshes of the football match list, from the app config. */
    public static void setFootballPollTime(int seconds) {
        footballPollTime = seconds;
    }

    /** Seconds between refreshes of the basketball match list, from the app config. */
    public static void setBasketballPollTime(int seconds) {
        basketballPollTime = seconds;
    }

    public static int getFootballPollTime() {
        return footballPollTime;
    }

    public static int getBasketballPollTime() {
        return basketballPollTime;
    }

    private static class ForegroundCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
