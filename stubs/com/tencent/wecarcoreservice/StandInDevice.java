/*
 * Stand-in, not the real thing: the lines that put a stand-in service of the head unit on the
 * Robolectric device, so that the library finds and binds it as it binds the real one.
 */
package com.tencent.wecarcoreservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

public class StandInDevice {

    /**
     * Registers the service as the one that answers the action, and hands its binder to each
     * bind of the explicit intent that ServiceUtils makes for it.
     */
    public static void install(ComponentName component, String action, IBinder service) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(action));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(component), component, remote(service));
    }

    /**
     * A binder that hands each transaction on to the given one and is local to no interface, so
     * that asInterface gives the generated Proxy and every call crosses a Parcel, as between two
     * apps.
     */
    public static IBinder remote(final IBinder binder) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
    }
}
