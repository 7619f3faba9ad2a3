/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;

import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.requests.ApiRequestParams;
import ru.pelraro.notify.core.requests.RequestPersistentId;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.storage.InstanceData;

/**
 * A request whose params are sent with a signature made with the application's secret.
 */
public abstract class NotifySignatureRequest extends NotifyApiRequestBase<ResponseBase> {

    protected NotifySignatureRequest(@NonNull InstanceData instanceData, @NonNull NetworkManager networkManager,
                                     @NonNull ApplicationModule.ApplicationStartConfig config,
                                     @NonNull RequestPersistentId requestData) {
        super(instanceData, networkManager, config, requestData);
    }

    @NonNull
    protected abstract String getSecret();

    @NonNull
    protected abstract String getSignature(@NonNull ApiRequestParams params);

    @Override
    protected ApiRequestParams getQueryParams() {
        ApiRequestParams params = getMethodParams();
        params.put("signature", getSignature(params));
        return params;
    }
}
