/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.storage;

import androidx.annotation.NonNull;

public final class InstanceConfig {

    private InstanceConfig() {
    }

    /**
     * A property of the device, with the name it has in the instance sent to the API.
     */
    public enum PropertyType {
        TIME_ZONE("timezone"),
        DEVICE_TYPE("device_type"),
        ADVERTISING_ID("adv_id"),
        SYSTEM_ID("system_id"),
        OS_VERSION("os_version"),
        APP_VERSION("application_version"),
        DEVICE_NAME("device_model"),
        DEVICE_VENDOR("device_vendor"),
        SCREEN_WIDTH("device_screen_width"),
        SCREEN_HEIGHT("device_screen_height"),
        RAM_SIZE("device_ram_size"),
        CORE_COUNT("device_core_count"),
        LANGUAGE("language"),
        LOCALE("locale"),
        PLATFORM("platform");

        private final String name;

        PropertyType(@NonNull String name) {
            this.name = name;
        }

        @NonNull
        public String getName() {
            return name;
        }
    }
}
