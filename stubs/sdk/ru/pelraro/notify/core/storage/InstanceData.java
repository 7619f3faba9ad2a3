/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * The instance of the app on a device: its id and its properties.
 */
public interface InstanceData {

    void prepare();

    void setCustomLocale(@NonNull Locale locale);

    void setSimDataSendDisabled(boolean disabled);

    void setLocationUsage(boolean ignore);

    boolean sendApplicationBroadcast(@NonNull String action, @Nullable Map<String, String> params);

    @NonNull
    Context getContext();

    @NonNull
    String getId();

    @Nullable
    File getCacheFolder();

    @Nullable
    String getStringProperty(@NonNull InstanceConfig.PropertyType propertyType);

    @Nullable
    Integer getIntProperty(@NonNull InstanceConfig.PropertyType propertyType);

    @Nullable
    Locale getCurrentLocale();

    @Nullable
    Boolean isDisabledSimDataSend();
}
