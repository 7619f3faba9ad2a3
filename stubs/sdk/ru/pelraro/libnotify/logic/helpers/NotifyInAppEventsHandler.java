/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.libnotify.logic.storage.inapp.NotifyEventsHandlerData;

/**
 * Fires the in-app's events that match collected events; the in-app is complete when all fired.
 */
public class NotifyInAppEventsHandler {
    private final NotifyEventsHandlerData data;

    public NotifyInAppEventsHandler(@NonNull NotifyEventsHandlerData data) {
        this.data = data;
    }

    public void onEvent(@NonNull String name, @Nullable String value, long time) {
        for (NotifyInAppLogicEventData event : data.getEvents()) {
            event.fire(name, value, time);
        }
    }

    public boolean checkComplete() {
        return data.isAllEventFired();
    }

    /**
     * When the last event triggers, once all have fired; else null.
     */
    @Nullable
    public Long getTriggerTime() {
        if (!checkComplete()) {
            return null;
        }
        long time = 0;
        for (NotifyInAppLogicEventData event : data.getEvents()) {
            time = Math.max(time, event.getFiredTime() + event.getTimeout());
        }
        return time;
    }
}
