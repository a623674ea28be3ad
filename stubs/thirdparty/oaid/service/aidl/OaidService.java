/*
 * Stand-in for the interface of the phone maker's advertising-id service
 * (thirdparty.oaid.service.aidl, an AIDL interface that ships with that maker's id SDK, which no
 * registry serves). Only the members the app calls. No such service exists off the device, so
 * asInterface gives a service that answers every request with a failure code.
 */
package thirdparty.oaid.service.aidl;

import android.os.IBinder;
import android.os.RemoteException;

import thirdparty.oaid.service.aidl.callback.OaidServiceCallback;

public interface OaidService {
    /** Result code the service sends when it has no answer. */
    int RESULT_UNAVAILABLE = -1;

    void requestOaid(OaidServiceCallback callback) throws RemoteException;

    void requestLimitState(OaidServiceCallback callback) throws RemoteException;

    abstract class Stub {
        public static OaidService asInterface(IBinder binder) {
            return new OaidService() {
                @Override
                public void requestOaid(OaidServiceCallback callback) throws RemoteException {
                    callback.onResult(RESULT_UNAVAILABLE, null);
                }

                @Override
                public void requestLimitState(OaidServiceCallback callback) throws RemoteException {
                    callback.onResult(RESULT_UNAVAILABLE, null);
                }
            };
        }
    }
}
