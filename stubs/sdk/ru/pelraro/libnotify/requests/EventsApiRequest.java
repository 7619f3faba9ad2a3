/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.libnotify.api.EventManager;
import ru.pelraro.libnotify.api.NotifyApiSettings;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.libnotify.requests.response.EventsApiResponse;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.utils.json.JsonParser;

/**
 * Sends the instance's events that the event manager has not sent yet.
 */
public class EventsApiRequest extends NotifyApiRequestBase<EventsApiResponse> {
    private static final int BATCH = 100;

    private final NotifyResourceParams resourceParams;
    private final EventManager eventManager;

    public EventsApiRequest(@NonNull InstanceData instanceData, @NonNull NetworkManager networkManager,
                            @NonNull NotifyResourceParams resourceParams, @NonNull ApplicationModule.ApplicationStartConfig config,
                            @NonNull NotifyApiSettings apiSettings, @NonNull EventManager eventManager) {
        super(instanceData, networkManager, config, null);
        this.resourceParams = resourceParams;
        this.eventManager = eventManager;
    }

    @Override
    protected String getMethodName() {
        return "events";
    }

    @Override
    protected byte[] getPostData() {
        Map<String, Object> body = new HashMap<>();
        body.put("instance_id", instanceData.getId());
        body.put("application", resourceParams.getName());
        body.put("events", eventManager.queryTemporaryEventsSync(BATCH, null));
        return JsonParser.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected EventsApiResponse parseJsonAnswer(String response) {
        return JsonParser.fromJson(response, EventsApiResponse.class);
    }
}
