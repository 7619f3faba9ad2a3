/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;

public interface EventManager {

    void initialize();

    void collectEvent(@NonNull String type, @Nullable Object value, @Nullable Map<String, String> attributes,
                      @Nullable String id, int flags);

    void collectEventBatch(@NonNull Map<String, Object> events, @Nullable String userId, int flags);

    void queryPermanentEvents(@Nullable String afterId, @Nullable String marker, @NonNull EventsListener listener);

    /**
     * Takes up to limit of the events not yet sent, for a request to send.
     */
    @NonNull
    List<Event> queryTemporaryEventsSync(int limit, @Nullable List<Event> events);

    void addListener(@NonNull List<String> types, @NonNull EventListenerHandler listenerHandler);

    void removeEventList(@NonNull List<String> types, @NonNull EventListenerHandler listenerHandler);
}
