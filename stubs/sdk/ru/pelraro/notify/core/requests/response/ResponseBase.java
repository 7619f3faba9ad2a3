/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.requests.response;

import ru.pelraro.notify.core.utils.Gsonable;

/**
 * An answer of the API to a request of type T.
 */
public abstract class ResponseBase<T> implements Gsonable {

    public abstract boolean isOk();
}
