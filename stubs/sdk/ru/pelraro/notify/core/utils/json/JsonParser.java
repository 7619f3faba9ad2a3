/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.utils.json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * JSON through Gson; a body that does not fit the class throws JsonParseException.
 */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T fromJson(String json, @NonNull Class<T> type) {
        T value;
        try {
            value = GSON.fromJson(json, type);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonParseException(e);
        }
        if (value == null) {
            throw new JsonParseException(new IllegalArgumentException("empty answer"));
        }
        return value;
    }

    @NonNull
    public static String toJson(@NonNull Object value) {
        return GSON.toJson(value);
    }
}
