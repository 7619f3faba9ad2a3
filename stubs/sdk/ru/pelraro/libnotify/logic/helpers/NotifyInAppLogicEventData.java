/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.helpers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.notify.core.utils.Gsonable;

/**
 * An event an in-app waits for: its name, its value (any value where empty), and how long after it
 * fires it triggers.
 */
public class NotifyInAppLogicEventData implements Gsonable {
    private String name;
    private String value;
    private long timeout;
    private Long firedTime;

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public long getTimeout() {
        return timeout;
    }

    @Nullable
    public synchronized Long getFiredTime() {
        return firedTime;
    }

    /**
     * Marks the event fired at time if it matches and has not fired yet.
     */
    synchronized void fire(@NonNull String eventName, @Nullable String eventValue, long time) {
        if (firedTime == null && name.equals(eventName) && (TextUtils.isEmpty(value) || value.equals(eventValue))) {
            firedTime = time;
        }
    }
}
