/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.state.banner;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class NotifyBannerStateWaiting extends NotifyLogicState {

    public NotifyBannerStateWaiting(@NonNull NotifyLogicData data) {
        super(data);
    }

    @NonNull
    @Override
    public String getName() {
        return "BannerWaiting";
    }
}
