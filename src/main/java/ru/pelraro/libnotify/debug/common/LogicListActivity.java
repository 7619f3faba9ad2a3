/*
 * Builds a plain ListView screen from the keys that a subclass picks out of the SDK's notify
 * manager. A tap starts ItemDebugActivity with the tapped key as "id_key" and the subclass's item
 * type as "item_type". Subclasses supply only the two hooks.
 */
package ru.pelraro.libnotify.debug.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.logic.managers.NotifyManagerImpl;

/**
 * Lists the keys of the SDK's in-app or banner logics; a tap opens ItemDebugActivity for one.
 */
public abstract class LogicListActivity extends AppCompatActivity {

    /**
     * The "item_type" that ItemDebugActivity looks the key up under.
     */
    @NonNull
    protected abstract String getItemType();

    @NonNull
    protected abstract Collection<String> getKeys(@NonNull NotifyManagerImpl manager);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // The keys are copied once, at creation, so the list does not follow later changes to the
        // manager's map. The click handler reads the same copy that the adapter shows, which keeps
        // tap positions and keys aligned.
        final List<String> keys = new ArrayList<>(getKeys(NotificationFactory.get(this).getNotifyManagerDebug()));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, keys));
        // ItemDebugActivity needs both extras to find the logic, so each tap sends the key of its
        // row together with this screen's item type.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ItemDebugActivity.class)
                .putExtra("id_key", keys.get(position))
                .putExtra("item_type", getItemType())));
    }
}
