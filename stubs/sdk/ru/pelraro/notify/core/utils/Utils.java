/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.utils;

import java.util.Locale;
import java.util.TimeZone;

public final class Utils {

    private Utils() {
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
