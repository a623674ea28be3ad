/*
 * Receives the OAID from the bound service and passes it to the listener that OaidHelper.loadOaid
 * set.
 */
package com.sina.lottery.common.oaid;

import android.os.Bundle;
import android.os.RemoteException;

import com.sina.lottery.base.utils.Logger;

class OaidIdCallback extends thirdparty.oaid.service.aidl.callback.OaidServiceCallback {
    OaidCallback listener;

    public void setListener(OaidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

    }

    @Override
    public void onResult(int resultCode, Bundle results) throws RemoteException {
        // Only result code 0 with a non-null bundle is forwarded. The id is read under key
        // oa_id_flag and is null if that key is absent.
        if (resultCode == 0 && results != null) {
            String oaid = results.getString("oa_id_flag");
            Logger.log("oaid id", oaid);
            listener.onOaidLoaded(oaid);
        }

    }
}
