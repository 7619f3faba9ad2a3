/* SDK stand-in: the notification SDK cannot be had; this is a small working replacement. */
package ru.pelraro.notify.core.api;

import dagger.Lazy;

import ru.pelraro.libnotify.api.NotifyApiSettings;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.notify.core.accounts.SimCardReader;
import ru.pelraro.notify.core.storage.InstanceData;
import ru.pelraro.notify.core.storage.LocationProvider;

/**
 * The SDK's parts as an API of the host sees them; NotificationFactory.injectApi fills the fields.
 */
public abstract class NotifyApi {
    public NotifyResourceParams notifyResourceParams;
    public ApplicationModule.ApplicationStartConfig appConfig;
    public Lazy<LocationProvider> locationProvider;
    public Lazy<SimCardReader> simCardReader;
    public NotifyApiSettings settings;
    public NetworkManager networkManager;
    public Lazy<InstanceData> config;
}
