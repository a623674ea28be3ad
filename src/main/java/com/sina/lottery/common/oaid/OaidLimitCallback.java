/*
 * Receives the OAID limit state from the bound service; it only logs the value and passes nothing
 * on.
 */
package com.sina.lottery.common.oaid;

import android.os.Bundle;
import android.os.RemoteException;

import com.sina.lottery.base.utils.Logger;

class OaidLimitCallback extends thirdparty.oaid.service.aidl.callback.OaidServiceCallback {
    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

    }

    @Override
    public void onResult(int resultCode, Bundle results) throws RemoteException {
        // Needs result code 0 and a bundle. A missing key reads as false, which is
        // Bundle.getBoolean's default.
        if (resultCode == 0 && results != null) {
            boolean limitState = results.getBoolean("oa_id_limit_state");
            Logger.log("oaid ", "limit:" + limitState);
        }
    }
}
