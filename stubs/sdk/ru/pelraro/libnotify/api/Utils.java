/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.api;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class Utils {

    private Utils() {
    }

    /**
     * SHA-256, in hex, of the method, each name=value in the order of params, and the secret.
     */
    @NonNull
    public static String getSignature(@NonNull String method, @NonNull Map<String, String> params, @NonNull String secret) {
        StringBuilder text = new StringBuilder(method);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append('&').append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
