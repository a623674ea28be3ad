package com.sina.lottery.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus. Every accessor (getInstance, instance, getDefault, getBus) returns
 * the same bus, so subscribers and posters meet whichever name they use.
 */
public class EventBusHelper {

    /**
     * The bus itself, with the app's own events besides EventBus's methods.
     */
    public static class Bus extends EventBus {
        /**
         * Tells the main screen that the start-up popups are closed; the Boolean (isResume) is
         * sticky so a subscriber that registers later still receives it.
         */
        public void postPopupClosed(boolean isResume) {
            postSticky(Boolean.valueOf(isResume));
        }

        /**
         * Every post is kept as the last event of its type, as postSticky does: the app's sticky
         * subscribers (pages that a link or push selects before they register, which remove the
         * event after use) still receive it when they register later.
         */
        @Override
        public void post(Object event) {
            if (getStickyEvent(event.getClass()) == event) {
                super.post(event);
            } else {
                postSticky(event); // keeps it, then posts it through here
            }
        }
    }

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    public static Bus instance() {
        return BUS;
    }

    public static Bus getDefault() {
        return BUS;
    }

    public static Bus getBus() {
        return BUS;
    }

    /**
     * Registers once; a subscriber that is already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!BUS.isRegistered(subscriber)) {
            BUS.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (BUS.isRegistered(subscriber)) {
            BUS.unregister(subscriber);
        }
    }
}
