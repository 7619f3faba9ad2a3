/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;

import ru.pelraro.libnotify.api.NotifyApiSettings;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.notify.core.accounts.SimCardReader;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.gcm.GcmRegistrar;
import ru.pelraro.notify.core.storage.InstanceConfig;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.storage.LocationProvider;
import ru.pelraro.notify.core.utils.json.JsonParser;

/**
 * Sends the instance: its id, the application, the push token and the instance's properties.
 */
public class InstanceApiRequest extends NotifyApiRequestBase<InstanceApiResponse> {
    private final NotifyResourceParams resourceParams;
    private final GcmRegistrar gcmRegistrar;

    public InstanceApiRequest(@NonNull NetworkManager networkManager, @NonNull NotifyResourceParams resourceParams,
                              @NonNull InstanceData instanceData, @NonNull Lazy<LocationProvider> locationProviderLazy,
                              @NonNull Lazy<SimCardReader> simCardReaderLazy, @NonNull GcmRegistrar gcmRegistrar,
                              @NonNull NotifyApiSettings apiSettings, @NonNull ApplicationModule.ApplicationStartConfig config) {
        super(instanceData, networkManager, config, null);
        this.resourceParams = resourceParams;
        this.gcmRegistrar = gcmRegistrar;
    }

    @Override
    protected String getMethodName() {
        return "instance";
    }

    @Override
    protected byte[] getPostData() {
        Map<String, String> instance = new HashMap<>();
        for (InstanceConfig.PropertyType type : InstanceConfig.PropertyType.values()) {
            instance.put(type.getName(), instanceData.getStringProperty(type));
        }
        instance.put("instance_id", instanceData.getId());
        instance.put("application", resourceParams.getName());
        instance.put("push_token", gcmRegistrar.getRegistrationId());
        return JsonParser.toJson(instance).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected InstanceApiResponse parseJsonAnswer(String response) {
        return JsonParser.fromJson(response, InstanceApiResponse.class);
    }
}
