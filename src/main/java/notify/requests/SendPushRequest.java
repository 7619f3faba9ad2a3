/*
 * Sends a push through the send_push method as a signed request built from PushRequestData.
 * getMethodParams adds the application, instance and message ids to the inherited params, plus the
 * user id when there is one. getSignature signs those params with the method name and the data's
 * secret through the library's Utils. The body is posted neither as JSON nor gzipped, and a reply
 * is parsed as NotifySendPushResponse or, if that fails, as NotifySendPushErrorResponse.
 */
package notify.requests;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.api.Utils;
import ru.pelraro.libnotify.debug.requests.response.NotifySendPushErrorResponse;
import ru.pelraro.libnotify.debug.requests.response.NotifySendPushResponse;
import ru.pelraro.libnotify.requests.NotifySignatureRequest;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.requests.ApiRequestParams;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;
import notify.push.PushRequestData;

public class SendPushRequest extends NotifySignatureRequest {

    public SendPushRequest(@NonNull InstanceData instanceData, @NonNull NetworkManager networkManager,
                           @NonNull ApplicationModule.ApplicationStartConfig config, @NonNull PushRequestData requestData) {
        super(instanceData, networkManager, config, requestData);
    }

    @NonNull
    @Override
    protected String getSecret() {
        // Reads the secret from the request data given to the constructor.
        return ((PushRequestData) getRequestData()).getSecret();
    }

    @Override
    protected String getMethodName() {
        return "send_push";
    }

    @Override
    protected boolean postJsonData() {
        return false;
    }

    @Override
    protected boolean postGzipData() {
        return false;
    }

    @NonNull
    @Override
    protected String getSignature(@NonNull ApiRequestParams params) {
        return Utils.getSignature(getMethodName(), params, getSecret());
    }

    @Override
    protected ApiRequestParams getMethodParams() {
        ApiRequestParams params = super.getMethodParams();
        PushRequestData requestData = (PushRequestData) getRequestData();
        params.put("application", requestData.getApplication());
        params.put("instance_id", requestData.getInstanceId());
        params.put("message_id", requestData.getMessageId());
        // When the data has no user id, user_id is left out entirely rather than sent empty.
        if (requestData.getUserId() != null) {
            params.put("user_id", requestData.getUserId());
        }
        return params;
    }

    @Override
    protected ResponseBase parseJsonAnswer(String response) {
        ResponseBase responseBase;
        try {
            // The success shape is tried first, and a JsonParseException falls through to the
            // error shape; if that parse also fails, the exception is not caught and goes to the
            // caller.
            responseBase = JsonParser.fromJson(response, NotifySendPushResponse.class);
        } catch (JsonParseException e) {
            responseBase = JsonParser.fromJson(response, NotifySendPushErrorResponse.class);
        }
        return responseBase;
    }
}
