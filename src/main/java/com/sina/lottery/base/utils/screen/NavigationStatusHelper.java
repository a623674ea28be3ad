package com.sina.lottery.base.utils.screen;

import android.view.View;

/**
 * Tells a screen when the system navigation bar is shown or hidden, which changes the height left
 * to the page: the page's root view changing height is the sign.
 */
public class NavigationStatusHelper {

    public interface NavigationStatusListener {
        void onNavigationStatusChanged();
    }

    public static void register(View root, NavigationStatusListener listener) {
        if (root == null || listener == null) {
            return;
        }
        root.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom != 0 && bottom - top != oldBottom - oldTop) {
                listener.onNavigationStatusChanged();
            }
        });
    }
}
