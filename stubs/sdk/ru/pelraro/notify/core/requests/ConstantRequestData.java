/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.requests;

import androidx.annotation.NonNull;

public class ConstantRequestData implements RequestPersistentId {
    private final String id;
    private final String type;

    public ConstantRequestData(@NonNull String id, @NonNull String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getId() {
        return type + ":" + id;
    }
}
