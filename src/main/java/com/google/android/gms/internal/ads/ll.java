/*
 * Binder proxy whose D0 writes two objects and a fixed int into a Parcel and sends transaction
 * code 1. It then turns the returned binder into a local or proxied interface.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ll extends s9 implements nl {
    ll(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    }

    @Override
    public final kl D0(t1.a_2 wrappedObject, Dj remoteInterface, int i) {
        Parcel data = a();
        u9.f(data, wrappedObject);
        u9.f(data, remoteInterface);
        data.writeInt(233012000);
        Parcel reply = q0(1, data);
        IBinder binder = reply.readStrongBinder();
        kl offlineUtils = null;
        // A null binder in the reply leaves the result null.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            // queryLocalInterface yields the in-process object when the binder lives in this
            // process; otherwise an il proxy wraps it.
            offlineUtils = localInterface instanceof kl ? (kl) localInterface : new il(binder);
        }
        reply.recycle();
        return offlineUtils;
    }
}
