/*
 * Exposes InstanceApiRequest through a public constructor that takes every collaborator explicitly
 * and adds no behaviour of its own. The location provider and SIM reader arrive as Dagger Lazy
 * wrappers, and this constructor passes them on without resolving them.
 */
package notify.requests;

import androidx.annotation.NonNull;

import dagger.Lazy;

import ru.pelraro.libnotify.api.NotifyApiSettings;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.libnotify.requests.InstanceApiRequest;
import ru.pelraro.notify.core.accounts.SimCardReader;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.gcm.GcmRegistrar;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.storage.LocationProvider;

public class BasicInstanceRequest extends InstanceApiRequest {

    public BasicInstanceRequest(@NonNull NetworkManager networkManager,
                                @NonNull NotifyResourceParams resourceParams,
                                @NonNull InstanceData instanceData,
                                @NonNull Lazy<LocationProvider> locationProviderLazy,
                                @NonNull Lazy<SimCardReader> simCardReaderLazy,
                                @NonNull GcmRegistrar gcmRegistrar,
                                @NonNull NotifyApiSettings apiSettings,
                                @NonNull ApplicationModule.ApplicationStartConfig config) {
        // Passes all eight arguments on unchanged and in the same order.
        super(networkManager, resourceParams, instanceData, locationProviderLazy, simCardReaderLazy, gcmRegistrar, apiSettings, config);
    }
}
