/*
 * Runs the debug operations of DebugApi as network requests on a fixed pool of worker threads.
 * setCustomProperty and sendPush first ask NotificationFactory for the last user id through a
 * callback, stop if it is empty, and then submit one request. generateRandomInstances submits one
 * job per requested instance. Every job reads the single callback set by requestStatus and passes
 * it its response. Failures are only written to the log.
 */
package app.ralletec;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import notify.instance.TestInstanceData;
import notify.push.PushRequestData;
import notify.requests.BasicInstanceRequest;
import notify.requests.EventsQueryRequest;
import notify.requests.PropertiesRequest;
import notify.requests.SendPushRequest;

import dagger.Lazy;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.api.NotifyApiSettings;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.libnotify.debug.DebugApi;
import ru.pelraro.libnotify.debug.requests.response.NotifyPropertiesResponse;
import ru.pelraro.libnotify.requests.EventsApiRequest;
import ru.pelraro.libnotify.requests.InstanceApiRequest;
import ru.pelraro.libnotify.requests.NotifyApiRequestBase;
import ru.pelraro.libnotify.requests.NotifySignatureRequest;
import ru.pelraro.libnotify.requests.response.EventsApiResponse;
import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.notify.core.accounts.SimCardReader;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.gcm.GcmRegistrar;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.storage.LocationProvider;
import ru.pelraro.notify.core.utils.FileLog;

public class RalleTecApiImpl implements DebugApi {
    private final Context context;

    /**
     * Five threads serve every job; further submissions wait in the queue, so a large
     * generateRandomInstances count runs at most five jobs at once.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(5);

    private final Lazy<LocationProvider> locationProvider;

    private final Lazy<SimCardReader> simCardReader;

    private final GcmRegistrar gcmRegistrar;

    @Nullable
    private volatile DebugApi.ResponseCallback listener;

    private final NetworkManager networkManager;

    private final NotifyApiSettings settings;

    private final NotifyResourceParams resourceParams;

    private final ApplicationModule.ApplicationStartConfig startConfig;

    /**
     * Resolved through get() only inside the sendPush job, so the instance data is first obtained
     * on a worker thread.
     */
    private final Lazy<InstanceData> instanceData;

    RalleTecApiImpl(@NonNull Context context, @NonNull NotifyResourceParams resourceParams,
                       @NonNull ApplicationModule.ApplicationStartConfig startConfig,
                       @NonNull Lazy<LocationProvider> locationProvider,
                       @NonNull Lazy<SimCardReader> simCardReader, @NonNull GcmRegistrar gcmRegistrar,
                       @NonNull NotifyApiSettings settings,
                       @NonNull NetworkManager networkManager, @NonNull Lazy<InstanceData> instanceData) {
        this.context = context;
        this.resourceParams = resourceParams;
        this.startConfig = startConfig;
        this.locationProvider = locationProvider;
        this.simCardReader = simCardReader;
        this.gcmRegistrar = gcmRegistrar;
        this.settings = settings;
        this.networkManager = networkManager;
        this.instanceData = instanceData;
    }

    @Override
    public void setCustomProperty(@NonNull final String property, @NonNull final String value) {
        FileLog.v("RalleTecApi", "Set property: (%s - %s)", property, value);
        final Map<String, String> properties = Collections.singletonMap(property, value);

        // The user id arrives asynchronously, so the request can only be built and submitted
        // inside this callback.
        NotificationFactory.get(context).getLastUserId((userId, lastUpdateTime) -> {
            // A null or "" user id ends the call after logging; nothing is submitted and the
            // listener hears nothing.
            if (userId == null || TextUtils.isEmpty(userId)) {
                FileLog.e("RalleTecApi", "empty user id");
                return;
            }

            executor.submit(() -> {
                // The instance id is read when the job runs, not when setCustomProperty is called.
                NotifyApiRequestBase<NotifyPropertiesResponse> request = new PropertiesRequest(context,
                        networkManager, startConfig,
                        NotificationFactory.get(context).getInstanceId(),
                        userId,
                        resourceParams,
                        properties);

                try {
                    NotifyPropertiesResponse response = request.execute();
                    FileLog.v("RalleTecApi", "response: %s", response);
                    // Copying the volatile field once means a concurrent requestStatus cannot
                    // change it between the null check and the call.
                    DebugApi.ResponseCallback callback = listener;
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                } catch (Throwable e) {
                    FileLog.e("RalleTecApi", e, "Failed to set property: (%s - %s)", property, value);
                }
            });
        });
    }

    @Override
    public void generateRandomInstances(int count) {
        // One Random is shared by all jobs; java.util.Random may be used from several threads.
        Random random = new Random();
        // A count of zero or less submits no jobs.
        for (int index = 0; index < count; index++) {
            executor.submit(() -> {
                // Each job builds its own TestInstanceData, so every iteration registers as a
                // separate instance.
                TestInstanceData data = new TestInstanceData(context);
                InstanceApiRequest createInstanceRequest = new BasicInstanceRequest(networkManager,
                        resourceParams, data, locationProvider, simCardReader, gcmRegistrar, settings, startConfig);

                // events are dated up to 60 days back
                long daysInPast = TimeUnit.DAYS.toMillis(random.nextInt(60));
                // nextInt(60) yields whole days from 0 to 59; for 59 this subtracts 5,097,600,000
                // ms from now. Both events below share this one timestamp.
                long time = System.currentTimeMillis() - daysInPast;

                EventsApiRequest registerInstallRequest = new EventsQueryRequest(data,
                        networkManager, resourceParams, startConfig, settings, "AppFirstLaunch",
                        null, time);
                EventsApiRequest eventRequest = new EventsQueryRequest(data,
                        networkManager, resourceParams, startConfig, settings, "AppOpen", null, time);

                try {
                    // The steps run in order: create the instance, send AppFirstLaunch, then send
                    // AppOpen. A throw at any step skips the steps after it and the callback.
                    InstanceApiResponse createInstanceResponse = createInstanceRequest.execute();
                    FileLog.v("RalleTecApi", "response: %s", createInstanceResponse);
                    EventsApiResponse registerInstallResponse = registerInstallRequest.execute();
                    EventsApiResponse eventResponse = eventRequest.execute();
                    FileLog.v("RalleTecApi", "response: %s, events response: %s, %s", createInstanceResponse, registerInstallResponse, eventResponse);
                    DebugApi.ResponseCallback callback = listener;
                    if (callback != null) {
                        // Only the instance response reaches the listener; the two event responses
                        // are only logged.
                        callback.onResponse(createInstanceResponse);
                    }
                } catch (Throwable throwable) {
                    FileLog.e("RalleTecApi", throwable, "Failed create instance");
                }
            });
        }
    }

    @Override
    public void sendPush(@NonNull final String messageId) {
        FileLog.v("RalleTecApi", "Send push (%s)", messageId);

        NotificationFactory.get(context).getLastUserId((userId, lastUpdateTime) -> {
            if (userId == null || TextUtils.isEmpty(userId)) {
                FileLog.e("RalleTecApi", "empty user id");
                return;
            }

            // The request data combines the instance id, the message id, the resource name and
            // secret, and the user id. It is built on the callback's thread before the job is
            // submitted.
            final PushRequestData requestData = new PushRequestData(NotificationFactory.get(context).getInstanceId(),
                    messageId,
                    resourceParams.getName(),
                    resourceParams.getSecret(),
                    userId);

            executor.submit(() -> {
                NotifySignatureRequest request = new SendPushRequest(instanceData.get(),
                        networkManager, startConfig, requestData);
                try {
                    final ResponseBase response = request.execute();
                    FileLog.v("RalleTecApi", "response is " + response.isOk());
                    DebugApi.ResponseCallback callback = listener;
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                } catch (Throwable e) {
                    FileLog.e("RalleTecApi", e, "Failed to send push: (%s)", messageId);
                }
            });
        });
    }

    @Override
    public void requestStatus(@NonNull DebugApi.ResponseCallback callback) {
        // Replaces any earlier callback, so only one listener exists at a time. It also applies to
        // jobs already submitted that finish after this call. No request is sent here.
        this.listener = callback;
    }
}
