/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP exchange: a GET, or a POST when there is a body. An answer of 400 or above throws.
 */
public final class HttpConnectionImpl {
    private final Builder builder;

    private HttpConnectionImpl(@NonNull Builder builder) {
        this.builder = builder;
    }

    @NonNull
    public static Builder getBuilder(@NonNull String url, @Nullable byte[] postData, @Nullable Map<String, String> headers) {
        return new Builder(url, postData, headers);
    }

    @NonNull
    public String getResponseAsString() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (builder.headers != null) {
                builder.headers.forEach(connection::setRequestProperty);
            }
            if (builder.postData != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(builder.postData);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static final class Builder {
        private final String url;
        private final byte[] postData;
        private final Map<String, String> headers;

        private Builder(String url, byte[] postData, Map<String, String> headers) {
            this.url = url;
            this.postData = postData;
            this.headers = headers;
        }

        @NonNull
        public HttpConnectionImpl build() {
            return new HttpConnectionImpl(this);
        }
    }
}
