/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.utils;

/**
 * Marks a class that JsonParser reads and writes.
 */
public interface Gsonable {
}
