/*
 * Builds an EventsApiRequest whose event source is a stub EventManager fixed to one event. The
 * stub's only working method, queryTemporaryEventsSync, returns a one-element list holding a new
 * event that EventFactory makes from the constructor's type, value and timestamp. Every other
 * method of the stub does nothing, so whatever the inherited request reads through that method, it
 * gets exactly that one event.
 */
package notify.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.libnotify.api.EventListenerHandler;
import ru.pelraro.libnotify.api.EventManager;
import ru.pelraro.libnotify.api.NotifyApiSettings;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.libnotify.requests.EventsApiRequest;
import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.storage.InstanceData;
import notify.events.EventFactory;

public class EventsQueryRequest extends EventsApiRequest {

    public EventsQueryRequest(@NonNull InstanceData instanceData, @NonNull NetworkManager networkManager,
                              @NonNull NotifyResourceParams resourceParams, @NonNull ApplicationModule.ApplicationStartConfig config,
                              @NonNull NotifyApiSettings apiSettings, @NonNull final String type,
                              @Nullable final String value, final long timestamp) {
        // The anonymous manager captures type, value and timestamp, which is why those parameters
        // are final.
        super(instanceData, networkManager, resourceParams, config, apiSettings, new EventManager() {

            @Override
            public void initialize() {

            }

            // Collecting does nothing here, so collected events never show up in
            // queryTemporaryEventsSync.
            @Override
            public void collectEvent(@NonNull String type, @Nullable Object value, @Nullable Map<String, String> attributes,
                                     @Nullable String id, int flags) {

            }

            @Override
            public void collectEventBatch(@NonNull Map<String, Object> events, @Nullable String userId, int flags) {

            }

            // Never calls the listener back.
            @Override
            public void queryPermanentEvents(@Nullable String afterId, @Nullable String marker, @NonNull EventsListener listener) {

            }

            // Ignores the limit and the passed list; each call builds a new event, so its id
            // differs on every call while type, value and timestamp stay the same.
            @NonNull
            @Override
            public List<Event> queryTemporaryEventsSync(int limit, @Nullable List<Event> events) {
                return Collections.singletonList(EventFactory.createEvent(type, value, timestamp));
            }

            @Override
            public void addListener(@NonNull List<String> types, @NonNull EventListenerHandler listenerHandler) {

            }

            @Override
            public void removeEventList(@NonNull List<String> types, @NonNull EventListenerHandler listenerHandler) {

            }
        });
    }
}
