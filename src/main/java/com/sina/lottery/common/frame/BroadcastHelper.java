/*
 * Wraps LocalBroadcastManager on the application context, so broadcasts stay inside the app
 * process. A receiver is added by building an IntentFilter with RegisterBuilder and calling
 * register, and removed with unregisterBroadcast. broadcastCouponChange sends ACTION_COUPON_CHANGE
 * to each receiver registered for it.
 */
package com.sina.lottery.common.frame;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sina.lottery.base.BaseApplication;

/**
 * The app's in-process broadcasts (LocalBroadcastManager):
 * getRegisterBuilder().addAction(..).setReceiver(r).register(), and unregisterBroadcast(r).
 */
public class BroadcastHelper {
    public static final String ACTION_COUPON_CHANGE = "com.sina.lottery.gai_coupon_change";

    public static RegisterBuilder getRegisterBuilder() {
        return new RegisterBuilder();
    }

    public static void unregisterBroadcast(BroadcastReceiver receiver) {
        // Null is skipped, so callers can unregister a receiver they never built.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(BaseApplication.appContext).unregisterReceiver(receiver);
        }
    }

    /** The user's coupons changed (one was picked or used). */
    public static void broadcastCouponChange() {
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(new Intent(ACTION_COUPON_CHANGE));
    }

    public static class RegisterBuilder {
        /**
         * Each builder owns a fresh filter, so actions added on one builder never reach another
         * registration.
         */
        private final IntentFilter filter = new IntentFilter();
        private BroadcastReceiver receiver;

        public RegisterBuilder addAction(String action) {
            filter.addAction(action);
            return this;
        }

        public RegisterBuilder setReceiver(BroadcastReceiver receiver) {
            this.receiver = receiver;
            return this;
        }

        public RegisterBuilder receiver(BroadcastReceiver receiver) {
            return setReceiver(receiver);
        }

        public void register() {
            // With no receiver set, register does nothing rather than fail, and the actions
            // already added are dropped with the builder.
            if (receiver != null) {
                LocalBroadcastManager.getInstance(BaseApplication.appContext).registerReceiver(receiver, filter);
            }
        }
    }
}
