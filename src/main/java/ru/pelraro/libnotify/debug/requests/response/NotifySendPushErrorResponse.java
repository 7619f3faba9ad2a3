/*
 * Error response to a send-push request. isOk always returns false, and toString shows the status
 * and detail status held by the nested Status object.
 */
package ru.pelraro.libnotify.debug.requests.response;

import androidx.annotation.NonNull;

import notify.requests.SendPushRequest;

import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.Gsonable;

public class NotifySendPushErrorResponse extends ResponseBase<SendPushRequest> {

    private Status status;

    @Override
    @NonNull
    public String toString() {
        // A body without a status object prints both as null.
        return status == null ? "Status: null, Detail: null"
                : String.format("Status: %s, Detail: %s", status.status, status.detail_status);
    }

    @Override
    public boolean isOk() {
        // Callers that check isOk treat this body as a failure even when it parsed correctly.
        return false;
    }

    private static final class Status implements Gsonable {
        private NotifyApiResponseBase.Status status;
        private NotifyApiResponseBase.DetailStatus detail_status;
    }
}
