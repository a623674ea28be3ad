/*
 * Obtains the device OAID and hands it to an OaidCallback. loadOaid first reads the id from global
 * system settings through getOaid. If that is null or empty, it binds a system service and, once
 * connected, requests both the id and the limit state, delivering them to idCallback and
 * limitCallback. idCallback forwards the id to the same listener, so the caller hears back through
 * onOaidLoaded on either path. Binding uses the context passed in, while settings are read through
 * BaseApplication.appContext.
 */
package com.sina.lottery.common.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.utils.Logger;

public class OaidHelper {
    public Context context;
    public OaidCallback listener;
    private final String oaidKey = "oaid";
    private final String limitStateKey = "oaid_limit_state";
    OaidIdCallback idCallback = new OaidIdCallback();
    OaidLimitCallback limitCallback = new OaidLimitCallback();

    public OaidHelper(Context context, OaidCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * bindService can return false or throw when the service cannot be reached. Both outcomes are
     * only logged, so onServiceConnected never runs and the listener is not called on that path.
     */
    private void bindOaidService() {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.HnOaIdService");
        intent.setPackage("com.hihonor.id");
        try {
            boolean flag = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Logger.log("oaid", "bind service : " + flag);
        } catch (Exception e) {
            Logger.log("oaid", "bind service exception: " + e.getMessage());
        }
    }

    private void unbindOaidService() {
        context.unbindService(connection);
    }

    public String getOaid() {
        String oaidLimitState =
                Settings.Secure.getString(BaseApplication.appContext.getContentResolver(),
                        limitStateKey);
        // the limit state is parsed but not used
        Boolean.parseBoolean(oaidLimitState);
        return Settings.Global.getString(BaseApplication.appContext.getContentResolver(), oaidKey);
    }

    public void loadOaid() {
        String oaid = getOaid();
        if (TextUtils.isEmpty(oaid)) {
            // The listener is attached before binding because idCallback's onResult calls it
            // directly.
            idCallback.setListener(listener);
            bindOaidService();
        } else {
            listener.onOaidLoaded(oaid);
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                thirdparty.oaid.service.aidl.OaidService iBinder =
                        thirdparty.oaid.service.aidl.OaidService.Stub.asInterface(service);
                iBinder.requestOaid(idCallback);
                iBinder.requestLimitState(limitCallback);
                // Unbinding follows both requests. If either request throws, unbindOaidService is
                // skipped and the error is only logged.
                unbindOaidService();
            } catch (Exception e) {
                Logger.log("oaid", "onServiceConnected error:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
