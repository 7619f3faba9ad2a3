/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.notify.core.utils.Utils;

/**
 * The SDK's instance: the given id, and properties read from this device. Location, SIM and
 * advertising data are not had, so those properties are null.
 */
public class DeviceInstanceData implements InstanceData {
    private final Context context;
    private final String id;
    @Nullable
    private Locale customLocale;
    private boolean simDataSendDisabled;

    public DeviceInstanceData(@NonNull Context context, @NonNull String id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void setCustomLocale(@NonNull Locale locale) {
        customLocale = locale;
    }

    @Override
    public void setSimDataSendDisabled(boolean disabled) {
        simDataSendDisabled = disabled;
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
        return id;
    }

    @Nullable
    @Override
    public File getCacheFolder() {
        return context.getCacheDir();
    }

    @Nullable
    @Override
    public String getStringProperty(@NonNull InstanceConfig.PropertyType propertyType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        switch (propertyType) {
            case TIME_ZONE:
                return Utils.getTimeZone();
            case DEVICE_TYPE:
                return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
            case SYSTEM_ID:
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case OS_VERSION:
                return Build.VERSION.RELEASE;
            case APP_VERSION:
                try {
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            case DEVICE_NAME:
                return Build.MODEL;
            case DEVICE_VENDOR:
                return Build.MANUFACTURER;
            case SCREEN_WIDTH:
                return Integer.toString(metrics.widthPixels);
            case SCREEN_HEIGHT:
                return Integer.toString(metrics.heightPixels);
            case RAM_SIZE:
                return Long.toString(Runtime.getRuntime().maxMemory());
            case CORE_COUNT:
                return Integer.toString(Runtime.getRuntime().availableProcessors());
            case LANGUAGE:
                return getCurrentLocale().getLanguage();
            case LOCALE:
                return getCurrentLocale().toString();
            case PLATFORM:
                return "android";
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public Integer getIntProperty(@NonNull InstanceConfig.PropertyType propertyType) {
        try {
            return Integer.valueOf(getStringProperty(propertyType));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public Locale getCurrentLocale() {
        return customLocale != null ? customLocale : Utils.getCurrentLocale();
    }

    @Nullable
    @Override
    public Boolean isDisabledSimDataSend() {
        return simDataSendDisabled;
    }
}
