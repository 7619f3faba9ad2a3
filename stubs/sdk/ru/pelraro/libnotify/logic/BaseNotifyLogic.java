/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class BaseNotifyLogic {
    private final NotifyLogicData data;
    private final NotifyLogicState state;

    public BaseNotifyLogic(@NonNull NotifyLogicData data, @NonNull NotifyLogicState state) {
        this.data = data;
        this.state = state;
    }

    @NonNull
    public NotifyLogicData getData() {
        return data;
    }

    @NonNull
    public NotifyLogicState getCurrentState() {
        return state;
    }
}
