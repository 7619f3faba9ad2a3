/* SDK stand-in: the campaign engine of the notification SDK, a plain stand-in for what the debug screens read. */
package ru.pelraro.libnotify.logic.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.libnotify.logic.BaseNotifyLogic;
import ru.pelraro.libnotify.logic.state.banner.NotifyBannerStateWaiting;
import ru.pelraro.libnotify.logic.state.inapp.NotifyInAppStateWaiting;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

/**
 * The in-app and banner logics, by key, made from the campaigns of the API's last answer.
 */
public class NotifyManagerImpl {
    private final InAppManager inAppManager = new InAppManager();
    private final BannerManager bannerManager = new BannerManager();

    public static class InAppManager {
        private volatile Map<String, BaseNotifyLogic> logics = Collections.emptyMap();

        @NonNull
        public Map<String, BaseNotifyLogic> getInAppLogics() {
            return logics;
        }
    }

    public static class BannerManager {
        private volatile Map<String, BaseNotifyLogic> logics = Collections.emptyMap();

        @NonNull
        public Map<String, BaseNotifyLogic> getBannerLogics() {
            return logics;
        }
    }

    @NonNull
    public InAppManager getInAppManager() {
        return inAppManager;
    }

    @NonNull
    public BannerManager getBannerManager() {
        return bannerManager;
    }

    public void setCampaigns(@NonNull List<NotifyLogicData> campaigns) {
        Map<String, BaseNotifyLogic> inApps = new LinkedHashMap<>();
        Map<String, BaseNotifyLogic> banners = new LinkedHashMap<>();
        for (NotifyLogicData campaign : campaigns) {
            if ("inapp".equals(campaign.getType())) {
                inApps.put(campaign.getKey(), new BaseNotifyLogic(campaign, new NotifyInAppStateWaiting(campaign)));
            } else if ("banner".equals(campaign.getType())) {
                banners.put(campaign.getKey(), new BaseNotifyLogic(campaign, new NotifyBannerStateWaiting(campaign)));
            }
        }
        inAppManager.logics = Collections.unmodifiableMap(inApps);
        bannerManager.logics = Collections.unmodifiableMap(banners);
    }

    public void onEvent(@NonNull String name, @Nullable String value, long time) {
        for (BaseNotifyLogic logic : inAppManager.logics.values()) {
            ((NotifyInAppStateWaiting) logic.getCurrentState()).getEventsHandler().onEvent(name, value, time);
        }
    }
}
