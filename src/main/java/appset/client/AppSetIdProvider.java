/*
 * Gets the app set ID from the remote client first, and for certain API error codes retries
 * against a local on-device store. Success or cancellation passes through unchanged. Other
 * failures either keep the failed task or replace it with a readable error.
 */
package appset.client;

import android.content.Context;

import api.ApiException;
import appsetid.AppSetIdClient;
import availability.ApiAvailability;
import tasks.Task;
import tasks.Tasks;

public final class AppSetIdProvider  implements AppSetIdClient {

    private final AppSetIdClient primary;
    private final AppSetIdClient fallback;

    public AppSetIdProvider(Context context) {

        ApiAvailability appSetApi = ApiAvailability.getInstance();
        AppSetClient appSetClient = new AppSetClient(context, appSetApi);
        LocalAppSetIdStore fallbackStore = LocalAppSetIdStore.getInstance(context);
        this.primary = appSetClient;
        this.fallback = fallbackStore;
    }

    @Override
    public final Task getAppSetIdInfo() {
        return primary.getAppSetIdInfo().continueWithTask(task -> {
            // Successful and cancelled tasks are returned as they are, so the fallback runs only
            // on failure.
            if (task.isSuccessful() || task.isCanceled()) {
                return task;
            }
            Exception e = task.getException();
            if (e instanceof ApiException) {
                // Codes 43000 and 15 become readable error messages, while 43001 to 43003 and 17
                // fall back to the local store. Code 17 is what AppSetClient produces when its
                // availability check fails.
                switch (((ApiException) e).getStatusCode()) {
                    case 43000:
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    case 43001:
                    case 43002:
                    case 43003:
                        return fallback.getAppSetIdInfo();
                    case 15:
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    case 17:
                        return fallback.getAppSetIdInfo();
                }
            }
            // Non-API exceptions and unlisted status codes keep the original failed task.
            return task;
        });
    }
}
