/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The application as the API knows it, from the app's string resources.
 */
public class NotifyResourceParams {
    private final Context context;

    public NotifyResourceParams(@NonNull Context context) {
        this.context = context;
    }

    public String getName() {
        return getString("libnotify_application_name");
    }

    public String getApplicationId() {
        return getString("libnotify_application_id");
    }

    public String getSecret() {
        return getString("libnotify_application_secret");
    }

    private String getString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
