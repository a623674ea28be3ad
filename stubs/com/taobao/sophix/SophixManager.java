/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves. No patch
 * server stands behind it: a query always answers that there is no new patch, and nothing is
 * ever loaded.
 */
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    /** Load mode reported with each status: the patch, if any, would be a code patch. */
    public static final int MODE_CODE = 0;
    /** Status code: the query found no new patch. */
    public static final int CODE_REQ_NOUPDATE = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean debug;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** The keys name the app to the patch server; without a server they are not used. */
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** Would load a patch downloaded earlier; none ever is. */
    public void initialize() {
        initialized = context != null;
        if (debug) {
            Log.d("Sophix", "initialize app version " + appVersion + ": no local patch");
        }
    }

    /** Asks for a new patch: the answer is always that there is none. */
    public void queryAndLoadNewPatch() {
        if (initialized && listener != null) {
            listener.onLoad(MODE_CODE, CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }
}
