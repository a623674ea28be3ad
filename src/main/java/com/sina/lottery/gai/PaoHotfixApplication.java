/*
 * Application entry that installs MultiDex and initialises the Sophix hot-fix manager in
 * attachBaseContext, ahead of onCreate. The @SophixEntry stub names ClientApplication as the real
 * application class that Sophix runs.
 */
package com.sina.lottery.gai;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.sina.lottery.base.utils.Logger;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class PaoHotfixApplication extends SophixApplication {

    private final String tag = "PaoHotfixApplication";

    private void initSophix() {
        // Fallback app version, used when the package info lookup throws; the versionName
        // identifies which patches apply.
        String version = "0.0.0";
        try {
            // 这里假设您使用versionName作为标识每个patch包的参数。
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setSecretMetaData(null, null, null)
                .setEnableDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // Only codes 1 and 12 are logged, with the messages shown; any other code
                        // is ignored.
                        if (code == 1) {
                            Logger.debug(tag, "sophix load patch success!");
                        } else if (code == 12) {
                            Logger.debug(tag, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before Sophix starts, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Keep
    @SophixEntry(ClientApplication.class)
    static class RealApplicationStub {
    }

}
