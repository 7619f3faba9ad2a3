/*
 * Backs the settings RecyclerView with the platform's two-line list item: the key goes in the
 * first text and the value in the second. Rows are read from the list again on every bind, so a
 * rebind shows what the SDK holds at that moment.
 */
package ru.pelraro.libnotify.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelraro.libnotify.api.NotificationFactory;

/**
 * One row per (key, value) pair, in the given order. A null value is filled, when the row is
 * shown, with the SDK's current value under that key, or left empty where the SDK has none.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    private final Context context;
    private final List<Pair<String, String>> settings;

    public SettingsAdapter(@NonNull Context context, @NonNull List<Pair<String, String>> settings) {
        this.context = context;
        this.settings = settings;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView key;
        final TextView value;

        ViewHolder(@NonNull View view) {
            super(view);
            // text1 and text2 are the two TextViews of android.R.layout.simple_list_item_2, which
            // onCreateViewHolder inflates; any other layout would leave these fields null.
            key = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pair<String, String> setting = settings.get(position);
        // Only a null in the list asks the SDK; an empty string is shown as given. For example,
        // (push_token, null) shows the stored token, or nothing before a token exists.
        String value = setting.second != null ? setting.second : NotificationFactory.get(context).getSetting(setting.first);
        holder.key.setText(setting.first);
        // A setting the SDK lacks shows as an empty value, which the tests read as "push_token=".
        holder.value.setText(value == null ? "" : value);
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }
}
