/*
 * Posts named properties for one instance and user to the properties method, with JSON and gzip
 * posting turned on, and parses the reply into NotifyPropertiesResponse. getPostData builds the
 * body from the resource params' application id and secret plus one entry per map entry. Every
 * entry repeats the instance id and user id given to the constructor. The base request gets a new
 * TestInstanceData and constant request data, and this request reports no persistent id and no
 * serialized data.
 */
package notify.requests;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.libnotify.debug.requests.response.NotifyPropertiesResponse;
import ru.pelraro.libnotify.requests.NotifyApiRequestBase;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.RequestPersistentId;
import ru.pelraro.notify.core.requests.RequestSerializedData;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.json.JsonParser;
import notify.instance.TestInstanceData;

public class PropertiesRequest extends NotifyApiRequestBase<NotifyPropertiesResponse> {

    private final NotifyResourceParams resourceParams;
    private final String instanceId;
    private final String userId;
    private final Map<String, String> properties;

    public PropertiesRequest(@NonNull Context context, @NonNull NetworkManager networkManager, @NonNull ApplicationModule.ApplicationStartConfig config,
                             @NonNull String instanceId, @NonNull String userId, @NonNull NotifyResourceParams resourceParams,
                             @NonNull Map<String, String> properties) {
        // The instance data is a fresh test object made from the context, so its id is a random
        // UUID unrelated to the instanceId sent in the body.
        super(new TestInstanceData(context), networkManager, config, new ConstantRequestData("test", "test"));
        this.instanceId = instanceId;
        this.userId = userId;
        this.resourceParams = resourceParams;
        this.properties = properties;
    }

    @Override
    protected boolean postJsonData() {
        return true;
    }

    @Override
    protected boolean postGzipData() {
        return true;
    }

    @Override
    protected RequestPersistentId getRequestData() {
        return null;
    }

    @Override
    public RequestSerializedData getSerializedData() {
        return null;
    }

    @Override
    protected String getMethodName() {
        return "properties";
    }

    @Nullable
    @Override
    protected byte[] getPostData() {
        // Checked first, so an empty map fails before the resource params are read; a null map is
        // treated the same as an empty one.
        if (properties == null || properties.isEmpty()) {
            throw new ClientException("no properties provided", ClientException.ClientReason.DEFAULT);
        }

        String applicationId = resourceParams.getApplicationId();
        String secret = resourceParams.getSecret();
        // Both must be non-empty because they go into the body as the request's credentials.
        if (TextUtils.isEmpty(applicationId) || TextUtils.isEmpty(secret)) {
            throw new ClientException("application id and secret must be set to use properties api", ClientException.ClientReason.DEFAULT);
        }

        JSONObject object = new JSONObject();
        try {
            object.put("application_id", applicationId);
            object.put("secret", secret);

            // The array is attached before it is filled; it is held by reference, so entries added
            // later still appear in the output.
            JSONArray array = new JSONArray();
            object.put("properties", array);

            // Example: a map {a=1, b=2} gives two entries, each with the same instance_id and
            // user_id, in the map's iteration order.
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                JSONObject propertyObject = new JSONObject();
                propertyObject.put("instance_id", instanceId);
                propertyObject.put("user_id", userId);
                propertyObject.put("name", entry.getKey());
                propertyObject.put("value", entry.getValue());
                array.put(propertyObject);
            }
            // UTF-8 is set explicitly so non-ASCII names and values encode the same way on every
            // device.
            return object.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // A JSON error is rethrown as a ClientException wrapping an IOException.
            throw new ClientException(new IOException(e));
        }
    }

    @Override
    protected NotifyPropertiesResponse parseJsonAnswer(String response) {
        return JsonParser.fromJson(response, NotifyPropertiesResponse.class);
    }
}
