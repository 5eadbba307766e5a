/*
 * Asks the app set ID service for the ID through a remote task call, but only after an
 * availability check passes; otherwise it fails at once with status 17.
 */
package appset.client;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import api.ApiDefinition;
import api.ApiException;
import api.GoogleApiBase;
import appsetid.AppSetFeatures;
import appsetid.AppSetIdClient;
import availability.ApiAvailability;
import tasks.Task;
import tasks.Tasks;

public final class AppSetClient extends GoogleApiBase implements AppSetIdClient {
    private static final ApiDefinition.ClientKey clientKey;
    private static final ApiDefinition.ClientBuilder clientFactory;
    private static final ApiDefinition API;
    private final Context context;
    private final ApiAvailability apiAvailability;


    AppSetClient(Context context, ApiAvailability appSetValue) {

        super(context, API, ApiDefinition.ApiOptions.NO_OPTIONS, GoogleApiBase.Settings.DEFAULT);
        this.context = context;
        this.apiAvailability = appSetValue;
    }

    static {
        // Runs when the class loads, so API is already built before any constructor passes it to
        // the superclass.
        clientKey =  new ApiDefinition.ClientKey();
        clientFactory = new AppSetClientBuilder();
        API = new ApiDefinition("AppSet.API", clientFactory, clientKey);

    }

    @Override
    public final Task getAppSetIdInfo() {
        // Only a result of 0 lets the remote call run. Any other result fails the task with status
        // 17, and AppSetIdProvider responds to that status by switching to the local store.
        if (this.apiAvailability.checkAvailability(this.context,212800000)==0) {
            // Missing features are not resolved automatically, and AppSetRequestHandler performs
            // the actual binder request when the call runs.
            return runApiCall(TaskApiCall.builder().setFeatures(AppSetFeatures.ALL).run(new AppSetRequestHandler(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
        }
        return Tasks.forException(new ApiException(new Status(17)));
    }
}
