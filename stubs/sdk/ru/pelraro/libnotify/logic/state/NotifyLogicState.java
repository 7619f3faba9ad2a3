/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.state;

import androidx.annotation.NonNull;

import java.util.Map;

import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public abstract class NotifyLogicState {
    protected final NotifyLogicData data;

    protected NotifyLogicState(@NonNull NotifyLogicData data) {
        this.data = data;
    }

    @NonNull
    public abstract String getName();

    public void putDebugData(@NonNull Map<String, Object> debugData) {
        debugData.put("allDownload", data.isAllDownload());
    }
}
