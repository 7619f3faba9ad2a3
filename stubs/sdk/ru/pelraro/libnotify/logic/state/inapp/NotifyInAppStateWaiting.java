/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.state.inapp;

import androidx.annotation.NonNull;

import java.util.Map;

import ru.pelraro.libnotify.logic.helpers.NotifyInAppEventsHandler;
import ru.pelraro.libnotify.logic.helpers.NotifyInAppFireHandler;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyEventsHandlerData;

public class NotifyInAppStateWaiting extends NotifyLogicState {
    private final NotifyEventsHandlerData eventsData;
    private final NotifyInAppEventsHandler eventsHandler;

    public NotifyInAppStateWaiting(@NonNull NotifyLogicData data) {
        super(data);
        eventsData = new NotifyEventsHandlerData(data.getEvents());
        eventsHandler = new NotifyInAppEventsHandler(eventsData);
    }

    @NonNull
    @Override
    public String getName() {
        return "InAppWaiting";
    }

    @NonNull
    public NotifyInAppEventsHandler getEventsHandler() {
        return eventsHandler;
    }

    @Override
    public void putDebugData(@NonNull Map<String, Object> debugData) {
        super.putDebugData(debugData);
        debugData.put("notifyFireHandler", new NotifyInAppFireHandler(data.getTimestamps()));
        debugData.put("timestamps", data.getTimestamps());
        debugData.put("notifyInAppEventsHandler", eventsHandler);
        debugData.put("triggerTime", eventsHandler.getTriggerTime());
        debugData.put("data", eventsData);
    }
}
