/*
 * Lists the banner logic keys of the SDK's notify manager and opens each one under the item type
 * "banner"; the list and the tap handling come from LogicListActivity.
 */
package ru.pelraro.libnotify.debug.banner;

import androidx.annotation.NonNull;

import java.util.Collection;

import ru.pelraro.libnotify.debug.common.LogicListActivity;
import ru.pelraro.libnotify.logic.managers.NotifyManagerImpl;

/**
 * The SDK's banner logics.
 */
public class BannerWorldActivity extends LogicListActivity {

    @NonNull
    @Override
    protected String getItemType() {
        return "banner";
    }

    @NonNull
    @Override
    protected Collection<String> getKeys(@NonNull NotifyManagerImpl manager) {
        return manager.getBannerManager().getBannerLogics().keySet();
    }
}
