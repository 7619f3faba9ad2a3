/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.libnotify.logic.managers.NotifyManagerImpl;
import ru.pelraro.libnotify.requests.EventsApiRequest;
import ru.pelraro.libnotify.storage.eventsdb.EventsStorage;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.gcm.GcmRegistrar;
import ru.pelraro.notify.core.gcm.PushServiceRegistrar;
import ru.pelraro.notify.core.storage.DeviceInstanceData;
import ru.pelraro.notify.core.storage.InstanceConfig;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.utils.FileLog;

/**
 * The SDK on this device. Its instance id, install time, push token and last user are kept in
 * SharedPreferences; the events and the in-app and banner logics live as long as the process.
 */
public class NotificationApi {
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static final String KEY_USER_ID = "last_user_id";
    private static final String KEY_USER_TIME = "last_user_login_time";

    public interface LastUserIdCallback {
        void onResult(@Nullable String userId);
    }

    public interface LastUserIdListener {
        void onResult(@Nullable String userId, long lastUpdateTime);
    }

    public interface StoredEventListener {
        void onReceived(@Nullable List<Bundle> events);
    }

    final Context context;
    final NotifyResourceParams resourceParams;
    final InstanceData instanceData;
    final GcmRegistrar registrar;
    final NotifyApiSettings settings = new NotifyApiSettings();
    final NetworkManager networkManager = new NetworkManager();
    final ApplicationModule.ApplicationStartConfig startConfig = new ApplicationModule.ApplicationStartConfig();
    final NotifyManagerImpl manager = new NotifyManagerImpl();
    private final SharedPreferences preferences;
    private final EventsStorage events = new EventsStorage();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    NotificationApi(@NonNull Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PushServiceRegistrar.PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.contains(KEY_INSTANCE_ID)) {
            preferences.edit().putString(KEY_INSTANCE_ID, UUID.randomUUID().toString())
                    .putLong("install_time", System.currentTimeMillis()).commit();
        }
        resourceParams = new NotifyResourceParams(context);
        instanceData = new DeviceInstanceData(context, getInstanceId());
        registrar = new PushServiceRegistrar(context);
    }

    @NonNull
    public String getInstanceId() {
        return preferences.getString(KEY_INSTANCE_ID, null);
    }

    /**
     * Called by the host app when its user logs in.
     */
    public void setLastUserId(@Nullable String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).putLong(KEY_USER_TIME, System.currentTimeMillis()).commit();
    }

    public void getLastUserId(@NonNull LastUserIdCallback callback) {
        callback.onResult(preferences.getString(KEY_USER_ID, null));
    }

    public void getLastUserId(@NonNull LastUserIdListener listener) {
        listener.onResult(preferences.getString(KEY_USER_ID, null), preferences.getLong(KEY_USER_TIME, 0));
    }

    /**
     * Stores the event and hands it to the in-app logics; sendImmediately sends the events not yet
     * sent to the API at once.
     */
    public void collectEvent(@NonNull String name, @Nullable String value, boolean sendImmediately) {
        events.collectEvent(name, value, null, UUID.randomUUID().toString(), 0);
        manager.onEvent(name, value, System.currentTimeMillis());
        if (sendImmediately) {
            executor.submit(() -> {
                try {
                    new EventsApiRequest(instanceData, networkManager, resourceParams, startConfig, settings, events).execute();
                } catch (Exception e) {
                    FileLog.e("NotificationApi", e, "Failed to send events");
                }
            });
        }
    }

    public void queryStoredEvents(@NonNull StoredEventListener listener) {
        listener.onReceived(events.queryStoredEvents());
    }

    @NonNull
    public NotifyManagerImpl getNotifyManagerDebug() {
        return manager;
    }

    /**
     * The SDK's current value of an instance setting, by its name in the API; null where it has none.
     */
    @Nullable
    public String getSetting(@NonNull String name) {
        if ("application".equals(name)) {
            return resourceParams.getName();
        } else if ("notify_sdk_version".equals(name)) {
            return NotificationFactory.VERSION;
        }
        Object stored = preferences.getAll().get(name);
        if (stored != null) {
            return stored.toString();
        }
        for (InstanceConfig.PropertyType type : InstanceConfig.PropertyType.values()) {
            if (type.getName().equals(name)) {
                return instanceData.getStringProperty(type);
            }
        }
        return null;
    }
}
