/*
 * Builds a value event of the given type, value and timestamp, with a new random UUID as its id
 * and null or 0 for the other arguments.
 */
package notify.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import ru.pelraro.libnotify.storage.eventsdb.Event;

public class EventFactory {

    public static Event createEvent(@NonNull String type, @Nullable String value, final long timestamp) {
        return Event.createValueEvent(type, value, null, UUID.randomUUID().toString(),
                    null, 0, timestamp);
    }
}
