/*
 * Supplies test instance data: the context it was given, an instance id that is a random UUID
 * until resetId replaces it, and made-up string properties. The setters and the broadcast call do
 * nothing, the cache folder and SIM flag are null, and every int property is 0. getStringProperty
 * and resetId lock on the same object, so a property built from the id is read under the same lock
 * that guards replacing it.
 */
package notify.instance;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import ru.pelraro.libnotify.api.NotificationScope;
import ru.pelraro.notify.core.storage.InstanceConfig;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.utils.Utils;

@NotificationScope
public class TestInstanceData implements InstanceData {

    @NonNull
    private final Context context;
    /**
     * Chosen once per object; getId and the id-based string properties return it until resetId
     * replaces it.
     */
    private String instanceId = UUID.randomUUID().toString();

    public TestInstanceData(@NonNull Context context) {
        this.context = context;
    }

    public void resetId() {
        // Same lock as getStringProperty, so a reset cannot happen while a property is being
        // built.
        synchronized (this) {
            instanceId = UUID.randomUUID().toString();
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void setCustomLocale(@NonNull Locale locale) {

    }

    @Override
    public void setSimDataSendDisabled(boolean disabled) {

    }

    @Override
    public void setLocationUsage(boolean ignore) {

    }

    @Override
    public boolean sendApplicationBroadcast(@NonNull String action, @Nullable Map<String, String> params) {
        return false;
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getId() {
        return instanceId;
    }

    @Nullable
    @Override
    public File getCacheFolder() {
        return null;
    }

    @Nullable
    @Override
    public String getStringProperty(@NonNull InstanceConfig.PropertyType propertyType) {
        synchronized (this) {
            // A new unseeded Random on each call, used only by the numeric cases, so screen size,
            // RAM and core count can differ on every call and can be negative.
            Random random = new Random();
            switch (propertyType) {
                case TIME_ZONE: {
                    return Utils.getTimeZone();
                }
                case DEVICE_TYPE: {
                    return "phone";
                }
                // Both ids are a new UUID on every call, unlike the instance id, so two reads
                // never match.
                case ADVERTISING_ID:
                case SYSTEM_ID: {
                    return UUID.randomUUID().toString();
                }
                case OS_VERSION: {
                    return Build.VERSION.RELEASE;
                }
                case APP_VERSION: {
                    // These three include the instance id, so they change after resetId; for
                    // example, id abc gives notify_test_app_ver_abc.
                    return "notify_test_app_ver_" + instanceId;
                }
                case DEVICE_NAME: {
                    return "notify_test_dev_name_" + instanceId;
                }
                case DEVICE_VENDOR: {
                    return "notify_test_vnd_name_" + instanceId;
                }
                case SCREEN_WIDTH:
                case SCREEN_HEIGHT:
                case RAM_SIZE:
                case CORE_COUNT: {
                    return Integer.toString(random.nextInt());
                }
                // Any other property type falls back to notify_test_ plus the instance id.
                default: {
                    return "notify_test_" + instanceId;
                }
            }
        }
    }

    @Nullable
    @Override
    public Integer getIntProperty(@NonNull InstanceConfig.PropertyType propertyType) {
        // Returns 0 for every property type, never null.
        return 0;
    }

    @Nullable
    @Override
    public Locale getCurrentLocale() {
        return Utils.getCurrentLocale();
    }

    @Nullable
    @Override
    public Boolean isDisabledSimDataSend() {
        return null;
    }
}
