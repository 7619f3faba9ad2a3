/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.api;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.notify.core.gcm.PushServiceRegistrar;

public final class InternalFactory {

    private InternalFactory() {
    }

    public static void deleteToken(@NonNull Context context) {
        new PushServiceRegistrar(context).deleteToken();
    }
}
