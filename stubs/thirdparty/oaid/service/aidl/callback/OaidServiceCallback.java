/*
 * Stand-in for the callback side of the phone maker's advertising-id service
 * (thirdparty.oaid.service.aidl.callback, AIDL, not served by any registry): the app extends it
 * and the service calls onResult with a result code (0 = success) and a bundle of values.
 */
package thirdparty.oaid.service.aidl.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

public abstract class OaidServiceCallback extends Binder {
    public abstract void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    public abstract void onResult(int resultCode, Bundle results) throws RemoteException;
}
