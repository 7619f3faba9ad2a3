/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.storage.eventsdb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.notify.core.utils.Gsonable;

public class Event implements Gsonable {
    private final String key;
    private final String value;
    private final Map<String, String> attributes;
    private final String id;
    private final String userId;
    private final int flags;
    private final long timestamp;

    private Event(String key, String value, Map<String, String> attributes, String id, String userId, int flags, long timestamp) {
        this.key = key;
        this.value = value;
        this.attributes = attributes;
        this.id = id;
        this.userId = userId;
        this.flags = flags;
        this.timestamp = timestamp;
    }

    @NonNull
    public static Event createValueEvent(@NonNull String key, @Nullable String value, @Nullable Map<String, String> attributes,
                                         @Nullable String id, @Nullable String userId, int flags, long timestamp) {
        return new Event(key, value, attributes, id, userId, flags, timestamp);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
