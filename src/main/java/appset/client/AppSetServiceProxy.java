/*
 * Typed binder proxy for the one app set ID request the service handles.
 */
package appset.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import appsetid.AppSetIdRequest;

public final class AppSetServiceProxy extends AppSetServiceBase  implements IInterface {

    AppSetServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }


    /**
     * Writes the request and then the callback as a binder the service can call back on; this
     * order must match what the service reads.
     */
    public final void fetchAppSetId(AppSetIdRequest appSetIdGeneratorRequest, AppSetIdCallback appSetIdCallback) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, appSetIdGeneratorRequest);
        ParcelHelper.writeStrongInterface(obtainParcel, appSetIdCallback);
        transact(1, obtainParcel);
    }
}
