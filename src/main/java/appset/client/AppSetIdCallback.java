/*
 * Binder interface through which the service hands back a status and an app set ID result.
 */
package appset.client;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import appsetid.AppSetIdResult;

public interface AppSetIdCallback extends IInterface {
    void onResult(Status status, AppSetIdResult result);
}
