/*
 * Holds the fixed values a push-send request needs: non-null instance, message and application
 * ids, plus an optional secret and user id. It implements RequestPersistentId so it can be passed
 * as request data, but its persistent id is always null.
 */
package notify.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.notify.core.requests.RequestPersistentId;

public class PushRequestData implements RequestPersistentId {

    @NonNull
    private final String instanceId;
    @NonNull
    private final String messageId;
    @NonNull
    private final String application;
    @Nullable
    private final String secret;
    /**
     * Optional; SendPushRequest adds it as a parameter only when it is non-null.
     */
    @Nullable
    private final String userId;

    public PushRequestData(@NonNull String instanceId, @NonNull String messageId, @NonNull String application,
                           @Nullable String secret, @Nullable String userId) {
        this.instanceId = instanceId;
        this.messageId = messageId;
        this.application = application;
        this.secret = secret;
        this.userId = userId;
    }

    @NonNull
    public String getInstanceId() {
        return instanceId;
    }
    
    @NonNull
    public String getMessageId() {
        return messageId;
    }

    @NonNull
    public String getApplication() {
        return application;
    }

    @Override
    public String getId() {
        return null;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getSecret() {
        return secret;
    }
}
