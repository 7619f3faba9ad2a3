/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class FileLog {

    private FileLog() {
    }

    public static void v(@NonNull String tag, @NonNull String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public static void e(@NonNull String tag, @NonNull String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void e(@NonNull String tag, @NonNull Throwable throwable, @NonNull String format, Object... args) {
        Log.e(tag, format(format, args), throwable);
    }

    private static String format(String format, Object[] args) {
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
