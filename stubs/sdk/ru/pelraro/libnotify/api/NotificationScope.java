/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that lives as long as the SDK.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NotificationScope {
}
