/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.requests;

import java.util.TreeMap;

/**
 * A request's parameters, kept sorted by name so that a signature over them is stable.
 */
public class ApiRequestParams extends TreeMap<String, String> {
}
