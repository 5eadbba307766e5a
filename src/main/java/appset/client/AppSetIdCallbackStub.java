/*
 * Receives binder transactions for the app set ID callback and turns transaction code 1 into an
 * onResult call.
 */
package appset.client;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import appsetid.AppSetIdResult;

public abstract class AppSetIdCallbackStub extends BinderStub implements AppSetIdCallback {

    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, marking the transaction as not handled here.
        if (code != 1) {
            return false;
        }

        // Status is read before the result, which matches the order the sender writes them.
        onResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (AppSetIdResult) ParcelHelper.readParcelable(data, AppSetIdResult.CREATOR));
        return true;
    }

}
