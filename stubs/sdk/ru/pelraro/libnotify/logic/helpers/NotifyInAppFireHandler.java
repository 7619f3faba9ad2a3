/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class NotifyInAppFireHandler {
    private final List<Long> timestamps;

    public NotifyInAppFireHandler(@NonNull List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * The earliest firing time not yet past, or null.
     */
    @Nullable
    public Long getNearestFireTime() {
        long now = System.currentTimeMillis();
        return timestamps.stream().filter(time -> time >= now).min(Long::compare).orElse(null);
    }
}
