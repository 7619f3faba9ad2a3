/*
 * Builds one shared DebugApi. The private constructor asks NotificationFactory to inject its
 * dependencies into this object. createDebugApi then hands those injected fields, together with a
 * TestGcmRegistrar, to RalleTecApiImpl.
 */
package app.ralletec;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.api.NotificationScope;
import ru.pelraro.libnotify.debug.DebugApi;
import ru.pelraro.notify.core.api.NotifyApi;

@NotificationScope
public class RalleTecApiProvider extends NotifyApi {

    public static DebugApi instance;

    /**
     * The first call creates the instance; later calls return it and do not use their context.
     */
    public static DebugApi getInstance(@NonNull Context context){
        if (instance == null) {
            instance = new RalleTecApiProvider().createDebugApi(context);
        }
        return instance;
    }

    private RalleTecApiProvider() {
        // Injection has to finish here, because createDebugApi reads the injected fields right
        // after construction.
        NotificationFactory.injectApi(this);
    }

    @NonNull
    private DebugApi createDebugApi(@NonNull Context context) {
        // A TestGcmRegistrar replaces a real registrar, so the generated instances carry made-up
        // registration ids.
        return new RalleTecApiImpl(context,
                notifyResourceParams, appConfig, locationProvider,
                simCardReader, new TestGcmRegistrar(), settings, networkManager, config);
    }
}
