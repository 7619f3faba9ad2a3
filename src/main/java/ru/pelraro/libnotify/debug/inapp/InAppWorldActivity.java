/*
 * Lists the in-app logic keys of the SDK's notify manager and opens each one under the item type
 * "inapp"; everything else comes from LogicListActivity.
 */
package ru.pelraro.libnotify.debug.inapp;

import androidx.annotation.NonNull;

import java.util.Collection;

import ru.pelraro.libnotify.debug.common.LogicListActivity;
import ru.pelraro.libnotify.logic.managers.NotifyManagerImpl;

/**
 * The SDK's in-app logics.
 */
public class InAppWorldActivity extends LogicListActivity {

    @NonNull
    @Override
    protected String getItemType() {
        return "inapp";
    }

    @NonNull
    @Override
    protected Collection<String> getKeys(@NonNull NotifyManagerImpl manager) {
        return manager.getInAppManager().getInAppLogics().keySet();
    }
}
