/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.storage.eventsdb;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.libnotify.api.EventListenerHandler;
import ru.pelraro.libnotify.api.EventManager;

/**
 * The events collected on this device: all of them for the dump, and those not yet sent.
 */
public class EventsStorage implements EventManager {
    private final List<Event> stored = new ArrayList<>();
    private final List<Event> unsent = new ArrayList<>();

    @Override
    public void initialize() {
    }

    @Override
    public void collectEvent(@NonNull String type, @Nullable Object value, @Nullable Map<String, String> attributes,
                             @Nullable String id, int flags) {
        add(type, value, attributes, id, null, flags);
    }

    @Override
    public void collectEventBatch(@NonNull Map<String, Object> events, @Nullable String userId, int flags) {
        for (Map.Entry<String, Object> event : events.entrySet()) {
            add(event.getKey(), event.getValue(), null, null, userId, flags);
        }
    }

    private synchronized void add(String type, Object value, Map<String, String> attributes, String id, String userId, int flags) {
        Event event = Event.createValueEvent(type, value == null ? null : value.toString(), attributes, id, userId, flags,
                System.currentTimeMillis());
        stored.add(event);
        unsent.add(event);
    }

    @Override
    public void queryPermanentEvents(@Nullable String afterId, @Nullable String marker, @NonNull EventsListener listener) {
    }

    @NonNull
    @Override
    public synchronized List<Event> queryTemporaryEventsSync(int limit, @Nullable List<Event> events) {
        List<Event> taken = unsent.subList(0, Math.min(limit, unsent.size()));
        List<Event> result = new ArrayList<>(taken);
        taken.clear();
        return result;
    }

    @Override
    public void addListener(@NonNull List<String> types, @NonNull EventListenerHandler listenerHandler) {
    }

    @Override
    public void removeEventList(@NonNull List<String> types, @NonNull EventListenerHandler listenerHandler) {
    }

    /**
     * One Bundle per stored key and value: key, value, count and the last timestamp.
     */
    @NonNull
    public synchronized List<Bundle> queryStoredEvents() {
        Map<String, Bundle> rows = new LinkedHashMap<>();
        for (Event event : stored) {
            String group = event.getKey() + '\0' + event.getValue();
            Bundle row = rows.get(group);
            if (row == null) {
                row = new Bundle();
                row.putString("key", event.getKey());
                row.putString("value", event.getValue());
                row.putString("count", "0");
                rows.put(group, row);
            }
            row.putString("count", Integer.toString(Integer.parseInt(row.getString("count")) + 1));
            row.putString("timestamp", Long.toString(event.getTimestamp()));
        }
        return new ArrayList<>(rows.values());
    }
}
