/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.requests.response;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.requests.InstanceApiRequest;

/**
 * The answer to the instance: the campaigns the API has for it.
 */
public class InstanceApiResponse extends NotifyApiResponseBase<InstanceApiRequest> {
    private List<NotifyLogicData> campaigns;

    @NonNull
    public List<NotifyLogicData> getCampaigns() {
        return campaigns == null ? Collections.emptyList() : campaigns;
    }
}
