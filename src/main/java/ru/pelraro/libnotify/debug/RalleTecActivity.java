/*
 * Runs a debug screen for the notification library. onCreate fills a settings list, a version line
 * and the last user id, then asks for the server status. The options menu leads to dialogs,
 * browser links and share intents. Actions go through NotificationFactory.get(this) or
 * RalleTecApiProvider.getInstance(this), and view updates made from their callbacks go through
 * runOnUiThread. Web links join one fixed API host with the instance id. Network and token work
 * runs on single-thread executors that are shut down right after the task is submitted.
 */
package ru.pelraro.libnotify.debug;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralletec.RalleTecApiProvider;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.libnotify.api.NotificationApi;
import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.debug.banner.BannerWorldActivity;
import ru.pelraro.libnotify.debug.inapp.InAppWorldActivity;
import ru.pelraro.notify.core.api.InternalFactory;
import ru.pelraro.notify.core.utils.HttpConnectionImpl;

public class RalleTecActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fills the last-user-id field when the library answers. The activity is held weakly, so a
     * late answer does not keep a finished activity reachable.
     */
    private static class LastUserIdReceiver implements NotificationApi.LastUserIdCallback {
        private final EditText userIdText;
        private final WeakReference<RalleTecActivity> weakActivity;

        LastUserIdReceiver(RalleTecActivity activity, EditText userIdText) {
            this.weakActivity = new WeakReference<>(activity);
            this.userIdText = userIdText;
        }

        @Override
        public void onResult(@Nullable final String uid) {
            // If the activity has been collected, the id is dropped and the field stays as it was.
            final RalleTecActivity activity = this.weakActivity.get();
            if (activity != null) {
                // setText is posted with runOnUiThread, so it runs on the UI thread whichever
                // thread calls onResult; a null uid is passed to setText as is.
                activity.runOnUiThread(() -> LastUserIdReceiver.this.userIdText.setText(uid));
            }
        }
    }

    /**
     * Called last in onCreate, so the toast can appear as soon as the screen opens.
     */
    private void showServerStatus() {
        // The toast shows "OK" only when the response reports success; otherwise it shows the
        // whole response text.
        RalleTecApiProvider.getInstance(this).requestStatus(response -> runOnUiThread(() ->
                Toast.makeText(this, response.isOk() ? "OK" : response.toString(), Toast.LENGTH_LONG).show()));
    }

    private void setSoftInputHidden() {
        // Keeps the soft keyboard closed when the window first gets focus, even though the screen
        // contains an editable field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void loadLastUserId() {
        EditText userIdText = findViewById(R.id.lastUserId);
        // The field is filled later by LastUserIdReceiver, not by this call.
        NotificationFactory.get(this).getLastUserId(new LastUserIdReceiver(this, userIdText));
    }

    private void showApiHost() {
        TextView apiHost = findViewById(R.id.apiHost);
        // The field named apiHost receives the library's printable version string.
        apiHost.setText(NotificationFactory.getPrintableVersion());
    }

    private void applyThemeColors() {
        // The action bar may be absent, for example under a theme without one, hence the null
        // check.
        ActionBar actionBar = getSupportActionBar();
        int accentColor = getAccentColor();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(accentColor));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor has no visible effect unless this flag is set, and both exist only
            // from API 21.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(accentColor);
        }
    }

    /**
     * Builds the rows for the settings RecyclerView. Each pair holds only a key with a null value,
     * so this method fixes which keys are listed and in what order.
     */
    private void setupSettingsList() {
        RecyclerView recyclerView = findViewById(R.id.settingsView);
        ArrayList<Pair<String, String>> settings = new ArrayList<>();
        settings.add(new Pair<>("instance_id", null));
        settings.add(new Pair<>("application", null));
        settings.add(new Pair<>("language", null));
        settings.add(new Pair<>("os_version", null));
        settings.add(new Pair<>("platform", null));
        settings.add(new Pair<>("application_version", null));
        settings.add(new Pair<>("system_id", null));
        settings.add(new Pair<>("last_user_login_time", null));
        settings.add(new Pair<>("last_user_id", null));
        settings.add(new Pair<>("push_token", null));
        settings.add(new Pair<>("install_referrer", null));
        settings.add(new Pair<>("install_time", null));
        settings.add(new Pair<>("debug_mode", null));
        settings.add(new Pair<>("locale", null));
        settings.add(new Pair<>("last_user_active_time", null));
        settings.add(new Pair<>("android", null));
        settings.add(new Pair<>("notify_sdk_version", null));
        settings.add(new Pair<>("timezone", null));
        settings.add(new Pair<>("adv_id", null));
        settings.add(new Pair<>("device_model", null));
        settings.add(new Pair<>("device_vendor", null));
        settings.add(new Pair<>("device_core_count", null));
        settings.add(new Pair<>("device_ram_size", null));
        settings.add(new Pair<>("cellular_network_operator", null));
        settings.add(new Pair<>("sim_operator_name", null));
        settings.add(new Pair<>("sim_country_code", null));
        settings.add(new Pair<>("wifi", null));
        settings.add(new Pair<>("device_screen_height", null));
        settings.add(new Pair<>("device_screen_width", null));
        settings.add(new Pair<>("device_type", null));
        settings.add(new Pair<>("latitude", null));
        settings.add(new Pair<>("longitude", null));
        settings.add(new Pair<>("accuracy", null));
        settings.add(new Pair<>("has_permissions", null));
        settings.add(new Pair<>("config_time", null));
        settings.add(new Pair<>("env", null));
        // The adapter is set before the layout manager; RecyclerView lays nothing out until both
        // are present.
        recyclerView.setAdapter(new SettingsAdapter(this, settings));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The dialog has no positive or negative button and stays open after Generate; it closes only
     * by cancelling.
     */
    private void showRandomInstancesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.random_instances_dialog, null);
        Button button = contentView.findViewById(R.id.generateRandomInstancesButton);
        final EditText countText = contentView.findViewById(R.id.randomInstancesCountText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt throws NumberFormatException on an empty or non-numeric count, for
                // example "" or "5a", and nothing here catches it; "25" becomes 25.
                RalleTecApiProvider.getInstance(RalleTecActivity.this).generateRandomInstances(Integer.parseInt(countText.getText().toString()));
            }
        });
        builder.setView(contentView);
        builder.show();
    }

    /**
     * Asks for a message id, remembers it in the activity's preferences and sends a test push.
     */
    private void showSendPushDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.send_push_dialog, null);
        final EditText messageIdText = contentView.findViewById(R.id.messageId);
        // The last message id sent is restored here, or empty on first use.
        String savedMessageId = getPreferences(MODE_PRIVATE).getString("KEY_MESSAGE_ID", "");
        messageIdText.setText(savedMessageId);
        // The positive button gets a null listener here, so the dialog does not dismiss itself on
        // Send; the real handler is attached below.
        final AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Test push!").setView(contentView).setCancelable(true).setPositiveButton("Send", null).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss()).show();
        // The button exists only after show(), so this lookup must follow it.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // For "abc", the id is saved, sent and the dialog dismissed. For an empty field, an error
        // is shown on the input and the dialog stays open.
        positive.setOnClickListener(view -> {
            final String messageId = messageIdText.getText().toString();
            if (!TextUtils.isEmpty(messageId)) {
                // apply() writes the preference asynchronously, so the send does not wait on disk.
                getPreferences(MODE_PRIVATE).edit().putString("KEY_MESSAGE_ID", messageId).apply();
                RalleTecApiProvider.getInstance(this).sendPush(messageIdText.getText().toString());
                dialog.dismiss();
                return;
            }
            messageIdText.setError("Can not be null!");
        });
    }

    private void openInstanceInfo() {
        String instanceId = NotificationFactory.get(this).getInstanceId();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "%sapi/instance/%s?properties=application,application_version,application_version_last_update_time,cellular_network_operator,cellular_network_type,debug_mode,device_model,device_type,device_vendor,first_active_time,has_permissions,install_referrer,language,language_last_update_time,last_active_time,last_user_id,last_user_ip,last_user_ip_city,last_user_ip_country,last_user_ip_last_update_time,last_user_login_time,locale,locale_last_update_time,notify_sdk_version,os_version,os_version_last_update_time,platform,push_token,push_token_last_update_time,sim_country_code,sim_operator_name,timezone,timezone_last_update_time,wifi,install_time,last_user_active_time", "https://notify-api.example/", instanceId)));
        // NEW_TASK lets the viewer start in its own task; CLEAR_TOP clears any activities above it
        // if the viewer is already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openCampaignsInfo() {
        String instanceId = NotificationFactory.get(this).getInstanceId();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "%sapi/instance/%s/calc_campaign/", "https://notify-api.example/", instanceId)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sets a custom property from two text fields without checking them, so empty names or values
     * are passed on unchanged. The dialog stays open, so several properties can be set in turn.
     */
    private void showCustomPropertyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.custom_property_dialog, null);
        Button button = contentView.findViewById(R.id.setCustomUserPropertyButton);
        final EditText propertyNameText = contentView.findViewById(R.id.customPropertyNameText);
        final EditText propertyValueText = contentView.findViewById(R.id.customPropertyValueText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String propertyName = propertyNameText.getText().toString();
                String propertyValue = propertyValueText.getText().toString();
                RalleTecApiProvider.getInstance(RalleTecActivity.this).setCustomProperty(propertyName, propertyValue);
                // The toast echoes exactly what was sent, for example "Property set: (plan,
                // gold)".
                Toast.makeText(RalleTecActivity.this, String.format(Locale.US, "Property set: (%s, %s)", propertyName, propertyValue), Toast.LENGTH_SHORT).show();
            }
        });
        builder.setView(contentView);
        builder.show();
    }

    /**
     * Collects a custom event whose name and value come from the text fields, unchecked; the
     * checkbox decides the library's sendImmediately flag.
     */
    private void showCustomEventDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.custom_event_dialog, null);
        Button button = contentView.findViewById(R.id.sendCustomEventButton);
        final CheckBox sendImmediatelyCheck = contentView.findViewById(R.id.sendimmediatelyCheck);
        final EditText eventNameText = contentView.findViewById(R.id.customEventNameText);
        final EditText eventValueText = contentView.findViewById(R.id.customEventValueText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean sendImmediately = sendImmediatelyCheck.isChecked();
                String eventName = eventNameText.getText().toString();
                String eventValue = eventValueText.getText().toString();
                NotificationFactory.get(RalleTecActivity.this).collectEvent(eventName, eventValue, sendImmediately);
                Toast.makeText(RalleTecActivity.this, String.format(Locale.US, "Event collected: (%s, %s)", eventName, eventValue), Toast.LENGTH_SHORT).show();
            }
        });
        builder.setView(contentView);
        builder.show();
    }

    /**
     * Fetches the events stored by the library and shares them as a tab-separated table, one
     * header row followed by one row per event Bundle.
     */
    private void shareEventsDump() {
        NotificationFactory.get(this).queryStoredEvents(new NotificationApi.StoredEventListener() {
            public void onReceived(@Nullable List<Bundle> events) {
                // A null result shares nothing and gives no feedback.
                if (events == null) {
                    return;
                }
                // Seven columns: key, value, count, max, min, sum and timestamp; every row must
                // append the same seven fields in this order.
                StringBuilder builder = new StringBuilder().append("key").append("\t").append("value").append("\t").append("count").append("\t").append("max").append("\t").append("min").append("\t").append("sum").append("\t").append("timestamp").append("\n");
                for (Bundle event : events) {
                    // Missing max, min or sum becomes an empty cell, so later columns stay under
                    // their headers.
                    builder.append(event.getString("key")).append("\t").append(event.getString("value")).append("\t").append(event.getString("count")).append("\t").append(event.containsKey("max") ? event.getString("max") : "").append("\t").append(event.containsKey("min") ? event.getString("min") : "").append("\t").append(event.containsKey("sum") ? event.getString("sum") : "").append("\t").append(event.getString("timestamp")).append("\n");
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/html");
                // The instance id is fetched again for the subject and the body rather than held
                // in a local.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(Locale.US, "Libnotify instance id: %s (events)", NotificationFactory.get(RalleTecActivity.this).getInstanceId()));
                shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.US, "Libnotify instance id: \n%s\nInstance local events (%s): \n%s",
                        NotificationFactory.get(RalleTecActivity.this).getInstanceId(),
                        DateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis())),
                        builder.toString()));
                // setType replaces the earlier "text/html", so the intent goes out as text/plain.
                shareIntent.setType("text/plain");
                RalleTecActivity.this.startActivity(shareIntent);
            }
        });
    }

    /**
     * Fetches the instance properties over HTTP and shares the raw response text. The request runs
     * on its own executor thread because it blocks.
     */
    private void shareInstanceInfoDump() {
        final String instanceId = NotificationFactory.get(this).getInstanceId();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is the same one openInstanceInfo opens, fetched here as a string.
                    String responseString = HttpConnectionImpl.getBuilder(String.format(Locale.US, "%sapi/instance/%s?properties=application,application_version,application_version_last_update_time,cellular_network_operator,cellular_network_type,debug_mode,device_model,device_type,device_vendor,first_active_time,has_permissions,install_referrer,language,language_last_update_time,last_active_time,last_user_id,last_user_ip,last_user_ip_city,last_user_ip_country,last_user_ip_last_update_time,last_user_login_time,locale,locale_last_update_time,notify_sdk_version,os_version,os_version_last_update_time,platform,push_token,push_token_last_update_time,sim_country_code,sim_operator_name,timezone,timezone_last_update_time,wifi,install_time,last_user_active_time", "https://notify-api.example/", instanceId), null, null).build().getResponseAsString();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/html");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(Locale.US, "Libnotify instance id: %s (properties)", instanceId));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.US, "Libnotify instance id: \n%s\nInstance properties (%s): \n%s", instanceId, DateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis())), responseString));
                    shareIntent.setType("text/plain");
                    RalleTecActivity.this.startActivity(shareIntent);
                } catch (Throwable t) {
                    t.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(RalleTecActivity.this, "Instance info dump failed: " + t, Toast.LENGTH_LONG).show());
                }
            }
        });
        // shutdown() lets the submitted task finish and then lets the thread end; no further tasks
        // are accepted.
        executor.shutdown();
    }

    private void openFullInstanceInfo() {
        String goServerHost = getGoServerHost();
        String instanceId = NotificationFactory.get(this).getInstanceId();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "%sinstance_info.html?instance_id=%s", goServerHost, instanceId)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shares the instance id together with three links: the full info page, the campaigns endpoint
     * and the properties endpoint.
     */
    private void shareInstanceId() {
        String instanceId = NotificationFactory.get(this).getInstanceId();
        String goServerHost = getGoServerHost();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(Locale.US, "Libnotify instance id: %s (info)", instanceId));
        // There are seven placeholders, filled in order: id, port-less host, id, API host, id, API
        // host, id; adding a link means adding arguments in the matching position.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.US, "Libnotify instance id: \n%s\nFull instance info url: \n%sinstance_info.html?instance_id=%s\nCampaigns url: \n%sapi/instance/%s/calc_campaign/\nInstance properties url: \n%sapi/instance/%s?properties=application,application_version,application_version_last_update_time,cellular_network_operator,cellular_network_type,debug_mode,device_model,device_type,device_vendor,first_active_time,has_permissions,install_referrer,language,language_last_update_time,last_active_time,last_user_id,last_user_ip,last_user_ip_city,last_user_ip_country,last_user_ip_last_update_time,last_user_login_time,locale,locale_last_update_time,notify_sdk_version,os_version,os_version_last_update_time,platform,push_token,push_token_last_update_time,sim_country_code,sim_operator_name,timezone,timezone_last_update_time,wifi,install_time,last_user_active_time",
                instanceId, goServerHost, instanceId, "https://notify-api.example/", instanceId, "https://notify-api.example/", instanceId));
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    // API host with any explicit port removed.
    private String getGoServerHost() {
        Uri goUri = Uri.parse("https://notify-api.example/");
        // getPort() returns -1 when the URI names no port, as with this host, so the string comes
        // back unchanged.
        int port = goUri.getPort();
        String goServerHost = "https://notify-api.example/";
        if (port != -1) {
            goServerHost = goServerHost.replace(":" + Integer.toString(port), "");
        }
        return goServerHost;
    }

    /**
     * Chooses the accent color for the bars. It first tries the color resource whose name is held
     * in a string resource, and otherwise falls back to the theme's colorAccent.
     */
    private int getAccentColor() {
        int colorResourceId;
        String accentColorResourceName = getString(R.string.libnotify_resource_color_id);
        // getIdentifier returns 0 when no resource matches, so only a positive id is used. With a
        // null default type, the name itself must contain the type.
        if (!TextUtils.isEmpty(accentColorResourceName) && (colorResourceId = getResources().getIdentifier(accentColorResourceName, null, getPackageName())) > 0) {
            return ContextCompat.getColor(this, colorResourceId);
        }
        TypedValue typedValueAttr = new TypedValue();
        // The TypedArray reads the single colorAccent attribute at index 0; getColor gives 0 when
        // it is unset.
        TypedArray attributes = obtainStyledAttributes(typedValueAttr.data, new int[]{R.attr.colorAccent});
        int color = attributes.getColor(0, 0);
        // A TypedArray must be recycled after use and must not be read afterwards, so the color is
        // copied out first.
        attributes.recycle();
        return color;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come first, since every later findViewById in onCreate and its
        // helpers looks in this layout.
        setContentView(R.layout.activity_notify_debug);
        // The two buttons open the in-app and banner demo screens.
        findViewById(R.id.inApp).setOnClickListener(view -> startActivity(new Intent(this, InAppWorldActivity.class)));
        findViewById(R.id.banner).setOnClickListener(view -> startActivity(new Intent(this, BannerWorldActivity.class)));
        // The remaining setup calls touch different views and do not depend on each other's
        // results.
        applyThemeColors();
        setupSettingsList();
        showApiHost();
        loadLastUserId();
        setSoftInputHidden();
        showServerStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated debug menu visible.
        getMenuInflater().inflate(R.menu.debug_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Deletes the stored token, then asks for a new GCM token, in that order on a background
        // thread; any exception is printed and otherwise ignored.
        if (id == R.id.forceRequest) {
            ExecutorService executor = Executors.newFixedThreadPool(1);
            executor.submit(() -> {
                try {
                    InternalFactory.deleteToken(this);
                    NotificationFactory.refreshGcmToken(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The thread ends once the single task is done, so nothing keeps the pool alive.
            executor.shutdown();
            return true;
        } else if (id == R.id.instanceInfo) {
            openInstanceInfo();
            return true;
        } else if (id == R.id.campaignsInfo) {
            openCampaignsInfo();
            return true;
        } else if (id == R.id.fullInstanceInfo) {
            openFullInstanceInfo();
            return true;
        } else if (id == R.id.shareInstanceId) {
            shareInstanceId();
            return true;
        } else if (id == R.id.shareInstanceInfoDump) {
            shareInstanceInfoDump();
            return true;
        } else if (id == R.id.shareEventsDump) {
            shareEventsDump();
            return true;
        } else if (id == R.id.sendCustomEvent) {
            showCustomEventDialog();
            return true;
        } else if (id == R.id.setCustomUserProperty) {
            showCustomPropertyDialog();
            return true;
        } else if (id == R.id.generateRandomInstances) {
            showRandomInstancesDialog();
            return true;
        } else if (id == R.id.sendPush) {
            showSendPushDialog();
            return true;
        } else {
            // Items not listed, such as the Up button, go to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
}
