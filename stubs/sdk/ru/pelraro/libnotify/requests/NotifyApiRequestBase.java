/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.requests.ApiRequestParams;
import ru.pelraro.notify.core.requests.RequestPersistentId;
import ru.pelraro.notify.core.requests.RequestSerializedData;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.utils.HttpConnectionImpl;

/**
 * A call of the notify API: the method's URL with its params as the query, and the post data, if
 * any, as the body; the answer is parsed into T.
 */
public abstract class NotifyApiRequestBase<T> {
    public static final String API_HOST = "https://notify-api.example/";

    protected final InstanceData instanceData;
    protected final NetworkManager networkManager;
    protected final ApplicationModule.ApplicationStartConfig config;
    @Nullable
    private final RequestPersistentId requestData;

    protected NotifyApiRequestBase(@NonNull InstanceData instanceData, @NonNull NetworkManager networkManager,
                                   @NonNull ApplicationModule.ApplicationStartConfig config,
                                   @Nullable RequestPersistentId requestData) {
        this.instanceData = instanceData;
        this.networkManager = networkManager;
        this.config = config;
        this.requestData = requestData;
    }

    @NonNull
    public String getApiHost() {
        return API_HOST;
    }

    protected abstract String getMethodName();

    protected abstract T parseJsonAnswer(String response);

    protected boolean postJsonData() {
        return true;
    }

    protected boolean postGzipData() {
        return false;
    }

    protected RequestPersistentId getRequestData() {
        return requestData;
    }

    public RequestSerializedData getSerializedData() {
        return null;
    }

    protected ApiRequestParams getMethodParams() {
        return new ApiRequestParams();
    }

    /**
     * The params sent in the query; signed requests add their signature here.
     */
    protected ApiRequestParams getQueryParams() {
        return getMethodParams();
    }

    @Nullable
    protected byte[] getPostData() {
        return null;
    }

    public T execute() throws IOException {
        StringBuilder url = new StringBuilder(getApiHost()).append(getMethodName());
        char separator = '?';
        for (Map.Entry<String, String> param : getQueryParams().entrySet()) {
            url.append(separator).append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            separator = '&';
        }
        byte[] body = getPostData();
        Map<String, String> headers = new HashMap<>();
        if (body != null) {
            headers.put("Content-Type", postJsonData() ? "application/json" : "application/octet-stream");
            if (postGzipData()) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                    out.write(body);
                }
                body = zipped.toByteArray();
                headers.put("Content-Encoding", "gzip");
            }
        }
        return parseJsonAnswer(HttpConnectionImpl.getBuilder(url.toString(), body, headers).build().getResponseAsString());
    }
}
