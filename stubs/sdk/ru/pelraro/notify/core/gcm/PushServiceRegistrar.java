/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * The device's push token. The push service is a plain stand-in: a missing token is replaced by a
 * new random one, which is kept until deleted.
 */
public class PushServiceRegistrar implements GcmRegistrar {
    public static final String PREFERENCES = "notify_sdk";
    private static final String KEY_TOKEN = "push_token";

    private final SharedPreferences preferences;

    public PushServiceRegistrar(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String getRegistrationId() {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = "push_" + UUID.randomUUID();
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    @Override
    public void initialize() {
        getRegistrationId();
    }

    @Override
    public boolean isRegistered() {
        return preferences.contains(KEY_TOKEN);
    }

    public synchronized void deleteToken() {
        preferences.edit().remove(KEY_TOKEN).commit();
    }
}
