/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.storage.inapp;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.libnotify.logic.helpers.NotifyInAppLogicEventData;

public class NotifyEventsHandlerData {
    private final List<NotifyInAppLogicEventData> events;

    public NotifyEventsHandlerData(@NonNull List<NotifyInAppLogicEventData> events) {
        this.events = events;
    }

    @NonNull
    public List<NotifyInAppLogicEventData> getEvents() {
        return events;
    }

    public boolean containsFiredEvents() {
        return events.stream().anyMatch(event -> event.getFiredTime() != null);
    }

    public boolean isAllEventFired() {
        return events.stream().allMatch(event -> event.getFiredTime() != null);
    }
}
