/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.utils;

import androidx.annotation.NonNull;

public class ClientException extends RuntimeException {

    public enum ClientReason {
        DEFAULT
    }

    public ClientException(@NonNull String message, @NonNull ClientReason reason) {
        super(reason + ": " + message);
    }

    public ClientException(@NonNull Throwable cause) {
        super(cause);
    }
}
