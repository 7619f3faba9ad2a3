/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.storage;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import ru.pelraro.libnotify.logic.helpers.NotifyInAppLogicEventData;
import ru.pelraro.notify.core.utils.Gsonable;

/**
 * A campaign as the API sends it: "inapp" with its firing times and events, or "banner".
 */
public class NotifyLogicData implements Gsonable {
    private String key;
    private String type;
    private boolean allDownload;
    private List<Long> timestamps;
    private List<NotifyInAppLogicEventData> events;

    @NonNull
    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public boolean isAllDownload() {
        return allDownload;
    }

    @NonNull
    public List<Long> getTimestamps() {
        return timestamps == null ? Collections.emptyList() : timestamps;
    }

    @NonNull
    public List<NotifyInAppLogicEventData> getEvents() {
        return events == null ? Collections.emptyList() : events;
    }
}
