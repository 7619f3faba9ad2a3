/*
 * Declares four debug actions that take a count, a message id, or a name and value. Only the
 * status request yields data, which comes back as a ResponseBase through the nested single-method
 * callback.
 */
package ru.pelraro.libnotify.debug;

import androidx.annotation.NonNull;

import ru.pelraro.notify.core.requests.response.ResponseBase;

/**
 * Debug actions used by RalleTecActivity; requestStatus reports back through ResponseCallback.
 */
public interface DebugApi {

    interface ResponseCallback {
        void onResponse(@NonNull ResponseBase<?> responseBase);
    }

    void generateRandomInstances(int count);

    void requestStatus(@NonNull ResponseCallback callback);

    void sendPush(@NonNull String messageId);

    void setCustomProperty(@NonNull String name, @NonNull String value);
}
