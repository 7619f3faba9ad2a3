/*
 * Stands in for push registration: it returns a new random id on each call, does nothing on
 * initialize and always reports itself registered.
 */
package app.ralletec;

import java.util.UUID;

import ru.pelraro.notify.core.gcm.GcmRegistrar;

/**
 * Тестовая реализация GcmRegistrar для тестового режима
 */
public class TestGcmRegistrar implements GcmRegistrar {

    @Override
    public String getRegistrationId() {
        // Returns a different id on every call, because a new random UUID is appended to the fixed
        // prefix each time.
        return "notify_test_" + UUID.randomUUID().toString();
    }

    @Override
    public void initialize() {
        // do nothing
    }

    @Override
    public boolean isRegistered() {
        // Reports itself registered even though initialize performs no work.
        return true;
    }
}
