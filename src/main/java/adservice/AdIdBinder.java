/*
 * Calls a remote binder service directly with raw Parcels. Each call writes the DESCRIPTOR
 * interface token, sends a numbered transaction, rethrows any exception the service wrote into the
 * reply, and then reads the single result.
 */
package adservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdBinder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public final IBinder binder;
    public final int mode;

    public AdIdBinder(IBinder binder, int mode) {
        this.binder = binder;
        this.mode = mode;
    }

    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Flag 0 makes this a two-way call, so the calling thread blocks until the reply is
            // filled.
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // An int argument of 1 follows the token, and any nonzero int in the reply counts as
            // true.
            data.writeInt(1);
            binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
