/*
 * Remote call body run with the GMS client and a task completion source. It sends an empty app set
 * ID request through the service proxy and hands the reply to AppSetResultCallback.
 */
package appset.client;

import apicall.RemoteCall;
import appsetid.AppSetIdRequest;
import client.GmsClientBase;
import tasks.TaskCompletionSource;

public final class AppSetRequestHandler implements RemoteCall {
    public final AppSetClient client;

    public AppSetRequestHandler(AppSetClient appSetClient) {
        this.client = appSetClient;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        AppSetClient appSetClient = this.client;
        // The first argument must be an AppSetGmsClient and the second a TaskCompletionSource, or
        // the casts throw.
        GmsClientBase apiClient = (AppSetGmsClient) obj;
        TaskCompletionSource taskSource = (TaskCompletionSource) obj2;
        ((AppSetServiceProxy) apiClient.getService()).fetchAppSetId(new AppSetIdRequest(null, null), new AppSetResultCallback(appSetClient, taskSource));
    }
}
