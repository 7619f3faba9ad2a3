/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.requests.response;

import ru.pelraro.notify.core.requests.response.ResponseBase;

/**
 * An answer of the notify API: {"status": "OK"} on success.
 */
public abstract class NotifyApiResponseBase<T> extends ResponseBase<T> {

    public enum Status {
        OK,
        ERROR
    }

    public enum DetailStatus {
        OK,
        INVALID_SIGNATURE,
        UNKNOWN_APPLICATION
    }

    private Status status;

    @Override
    public boolean isOk() {
        return status == Status.OK;
    }

    @Override
    public String toString() {
        return "Status: " + status;
    }
}
