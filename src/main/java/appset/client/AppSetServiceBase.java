/*
 * Base for binder proxies to the app set service: it builds request parcels tagged with the
 * service descriptor and sends them over the held IBinder.
 */
package appset.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AppSetServiceBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;


    protected AppSetServiceBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    /**
     * The interface token is written first so the receiving side can check which interface the
     * parcel is meant for.
     */
    protected final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Sends the parcel as transaction 1 and waits for the reply, and readException rethrows any
     * error the remote side wrote. Both parcels are recycled in finally, so callers must not touch
     * data afterwards.
     */
    protected final void transact(int code, Parcel data) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(1, data, obtain, 0);
                obtain.readException();
            } finally {
                data.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
