/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import ru.pelraro.libnotify.requests.InstanceApiRequest;
import ru.pelraro.libnotify.requests.NotifyApiRequestBase;
import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.notify.core.accounts.SimCardReader;
import ru.pelraro.notify.core.api.NotifyApi;
import ru.pelraro.notify.core.storage.LocationProvider;

/**
 * Entry point of the SDK: one NotificationApi per application.
 */
public final class NotificationFactory {
    static final String VERSION = "1.0-stand-in";

    @Nullable
    private static NotificationApi api;

    private NotificationFactory() {
    }

    @NonNull
    public static synchronized NotificationApi get(@NonNull Context context) {
        Context application = context.getApplicationContext();
        if (api == null || api.context != application) {
            api = new NotificationApi(application);
        }
        return api;
    }

    /**
     * Hands the SDK's parts to an API of the host; get must have been called first.
     */
    public static synchronized void injectApi(@NonNull NotifyApi target) {
        NotificationApi sdk = api;
        if (sdk == null) {
            throw new IllegalStateException("NotificationFactory.get was not called");
        }
        target.notifyResourceParams = sdk.resourceParams;
        target.appConfig = sdk.startConfig;
        target.locationProvider = LocationProvider::new;
        target.simCardReader = SimCardReader::new;
        target.settings = sdk.settings;
        target.networkManager = sdk.networkManager;
        target.config = () -> sdk.instanceData;
    }

    @NonNull
    public static String getPrintableVersion() {
        return "Notify SDK " + VERSION + ", API host " + NotifyApiRequestBase.API_HOST;
    }

    /**
     * Sends the device instance with the push token, taking a new token where there is none; the
     * campaigns of the answer become the in-app and banner logics.
     */
    public static void refreshGcmToken(@NonNull Context context) throws IOException {
        NotificationApi sdk = get(context);
        InstanceApiResponse response = new InstanceApiRequest(sdk.networkManager, sdk.resourceParams, sdk.instanceData,
                LocationProvider::new, SimCardReader::new, sdk.registrar, sdk.settings, sdk.startConfig).execute();
        if (response.isOk()) {
            sdk.manager.setCampaigns(response.getCampaigns());
        }
    }
}
