/*
 * Stand-in for the maker's video SDK, written from the app's calls only: it holds the context and
 * the debug switch the app sets at start.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;

public class VDApplication {
    private static final VDApplication INSTANCE = new VDApplication();

    private Context context;
    private boolean debug;

    public static VDApplication getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
