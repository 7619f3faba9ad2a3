/*
 * Response to a send-push request whose isOk always returns true, so any parsed body counts as
 * success.
 */
package ru.pelraro.libnotify.debug.requests.response;

import notify.requests.SendPushRequest;

import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;

public class NotifySendPushResponse extends NotifyApiResponseBase<SendPushRequest> {
    @Override
    public boolean isOk() {
        return true;
    }
}
