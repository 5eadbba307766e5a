/*
 * Completes the pending task when the service calls back, turning the binder result into an
 * AppSetIdInfo.
 */
package appset.client;

import com.google.android.gms.common.api.Status;

import apicall.TaskResults;
import appsetid.AppSetIdInfo;
import appsetid.AppSetIdResult;
import tasks.TaskCompletionSource;

final class AppSetResultCallback extends AppSetIdCallbackStub {
    final TaskCompletionSource taskSource;

    AppSetResultCallback(AppSetClient appSetClient, TaskCompletionSource source) {
        super();
        this.taskSource = source;
    }

    @Override
    public final void onResult(Status status, AppSetIdResult result) {
        TaskCompletionSource source = this.taskSource;
        // A null result gives null info, so the outcome then depends on the status alone;
        // otherwise the id and scope are copied into a new AppSetIdInfo.
        AppSetIdInfo appSetIdInfo = (result != null ? new AppSetIdInfo(result.getId(), result.getScope()) : null);
        TaskResults.setResultOrException(status, appSetIdInfo, source);
    }
}
