package app.ralletec;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.api.NotificationScope;
import ru.pelraro.libnotify.debug.b_2;
import ru.pelraro.notify.core.api.NotifyApi;

@NotificationScope
public class RalleTecApiProvider extends NotifyApi {

    public static b_2 instance;

    /**
     * Built once on the first call and reused afterwards, so the context passed to any later call
     * is ignored.
     */
    public static b_2 getInstance(@NonNull Context context){
        if (instance == null) {
            instance = new RalleTecApiProvider().createDebugApi(context);
        }
        return instance;
    }

    private RalleTecApiProvider() {
        // createDebugApi reads the inherited fields, so injection has to happen here, before that
        // call.
        NotificationFactory.injectApi(this);
    }

    @NonNull
    private b_2 createDebugApi(@NonNull Context context) {
        return new RalleTecApiImpl(context,
                notifyResourceParams, appConfig, locationProvider,
                simCardReader, new TestGcmRegistrar(), settings, networkManager, config);
    }
}
