/*
 * Response to a properties request; isOk always reports success, whatever the parsed content.
 */
package ru.pelraro.libnotify.debug.requests.response;

import notify.requests.PropertiesRequest;

import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;

public class NotifyPropertiesResponse extends NotifyApiResponseBase<PropertiesRequest> {

    @Override
    public boolean isOk() {
        return true;
    }
}
