/*
 * Shows debug details for one in-app or banner notification logic, chosen by the id and item type
 * in the launching intent. onCreate binds the views and calls loadItem, and swipe-to-refresh calls
 * it again to redraw. loadItem finds the logic through the debug notify manager, then showLogic
 * writes its key and state name. For waiting states, it also fills download, fire-time and event
 * views from the map the state fills in putDebugData. An exception thrown while showing is logged
 * instead of propagated.
 */
package ru.pelraro.libnotify.debug.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.debug.R;
import ru.pelraro.libnotify.logic.BaseNotifyLogic;
import ru.pelraro.libnotify.logic.helpers.NotifyInAppEventsHandler;
import ru.pelraro.libnotify.logic.helpers.NotifyInAppFireHandler;
import ru.pelraro.libnotify.logic.helpers.NotifyInAppLogicEventData;
import ru.pelraro.libnotify.logic.managers.NotifyManagerImpl;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.banner.NotifyBannerStateWaiting;
import ru.pelraro.libnotify.logic.state.inapp.NotifyInAppStateWaiting;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyEventsHandlerData;
import ru.pelraro.notify.core.utils.FileLog;

public class ItemDebugActivity extends AppCompatActivity {

    private static final String TAG = "InAppDebugActivity";

    TextView itemIdView;
    LinearLayout firingTimesLayout;
    TextView firingNearestView;
    TextView stateCurrentView;
    TextView stateDownloadedView;
    TextView stateTriggeredView;
    TextView stateFiringTimeView;
    TextView stateContainsFiredEventsView;
    TextView stateAllFiredEventsView;
    SwipeRefreshLayout swipeRefresh;
    ListView eventsList;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_debug);

        itemIdView = findViewById(R.id.itemId);
        firingTimesLayout = findViewById(R.id.firingTimes);
        firingNearestView = findViewById(R.id.firingNearest);
        stateCurrentView = findViewById(R.id.stateCurrent);
        stateDownloadedView = findViewById(R.id.stateDownloaded);
        stateTriggeredView = findViewById(R.id.stateTriggered);
        stateFiringTimeView = findViewById(R.id.stateFiringTime);
        stateContainsFiredEventsView = findViewById(R.id.stateContainsFiredEvents);
        stateAllFiredEventsView = findViewById(R.id.stateAllFiredEvents);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        eventsList = findViewById(R.id.events);

        loadItem();

        // loadItem runs to completion inside the callback, so the spinner is cleared only after
        // the views are redrawn.
        swipeRefresh.setOnRefreshListener(
            () -> {
                loadItem();
                swipeRefresh.setRefreshing(false);
            }
        );
    }

    private void loadItem() {
        // The id is reread from the same intent on every call, so a refresh always reloads the
        // same item.
        final String itemId = getIntent().getExtras().getString("id_key");
        final BaseNotifyLogic logic = findLogic(itemId);

        // A null logic means an unknown item type, an id missing from the manager's map, or a
        // failed lookup; the views then keep whatever they showed before.
        if (logic == null) {
            FileLog.e(TAG, "Logic for %s is null", itemId);
            return;
        }

        // Catching here keeps a malformed debug map from crashing the screen; views set before the
        // failure stay updated.
        try {
            showLogic(logic);
        } catch (final Exception exception) {
            FileLog.e(TAG, exception, "Error while show item debug info");
        }
    }

    private void showLogic(@NonNull final BaseNotifyLogic logic) {
        itemIdView.setText(logic.getData().getKey());

        final NotifyLogicState state = logic.getCurrentState();
        stateCurrentView.setText("State: " + state.getName());

        // Only these two waiting states get detail views; any other state shows just its name, and
        // the remaining views keep earlier text.
        if (state instanceof NotifyInAppStateWaiting) {
            showInAppState((NotifyInAppStateWaiting) state);
        } else if (state instanceof NotifyBannerStateWaiting) {
            showBannerState((NotifyBannerStateWaiting) state);
        }
    }

    private void showBannerState(@NonNull final NotifyBannerStateWaiting state) {
        final Map<String, Object> stateData = new HashMap<>();
        state.putDebugData(stateData);

        // The value is unboxed to a primitive, so a missing "allDownload" entry throws, and
        // loadItem catches and logs it.
        final boolean allDownload = (boolean) stateData.get("allDownload");
        stateDownloadedView.setText("Content downloaded: " + allDownload);
    }

    private void showInAppState(@NonNull final NotifyInAppStateWaiting state) {
        final Map<String, Object> stateData = new HashMap<>();
        state.putDebugData(stateData);

        final boolean allDownload = (boolean) stateData.get("allDownload");
        stateDownloadedView.setText("Content downloaded: " + allDownload);

        final NotifyInAppFireHandler firingHandler = (NotifyInAppFireHandler) stateData.get("notifyFireHandler");
        firingNearestView.setText("Nearest fire time: " + formatTime(firingHandler.getNearestFireTime()));

        final List<Long> firingTimestamps = (List<Long>) stateData.get("timestamps");
        // Cleared first so that each refresh replaces the previous timestamp rows instead of
        // appending to them.
        firingTimesLayout.removeAllViews();
        for (Long timestamp : firingTimestamps) {
            final TextView firingTimeView = new TextView(this);
            firingTimeView.setText(formatTime(timestamp));
            firingTimesLayout.addView(firingTimeView);
        }

        final NotifyInAppEventsHandler firingEventsHandler = (NotifyInAppEventsHandler) stateData.get("notifyInAppEventsHandler");
        // A null trigger time is allowed here and shows as "Zero" through formatTime.
        final Long triggerTime = (Long) stateData.get("triggerTime");
        stateFiringTimeView.setText("Firing time: " + formatTime(triggerTime));

        stateTriggeredView.setText(
            "All events completed: " +
                firingEventsHandler.checkComplete()
        );

        final NotifyEventsHandlerData eventsData = (NotifyEventsHandlerData) stateData.get("data");
        stateContainsFiredEventsView.setText("Contains fired events: " + eventsData.containsFiredEvents());
        stateAllFiredEventsView.setText("All fired events: " + eventsData.isAllEventFired());

        final List<String> events = new ArrayList<>(eventsData.getEvents().size());
        for (final NotifyInAppLogicEventData ev : eventsData.getEvents()) {
            final String value;
            // An event with an empty value matches any value, shown as "<any value>".
            if (TextUtils.isEmpty(ev.getValue())) {
                value = "<any value>";
            } else {
                value = ev.getValue();
            }

            // An unfired event keeps 0, so with a timeout of 60000 it shows "Fired at: Zero" and a
            // trigger time 60000 ms after the epoch.
            long firedTime = 0;

            if (ev.getFiredTime() != null) {
                firedTime = ev.getFiredTime();
            }

            events.add(ev.getName() + " (" + value + ")" +
                "\nFired at: " + formatTime(firedTime) +
                "\nTriggered at: " + formatTime(firedTime + ev.getTimeout()));
        }

        final ArrayAdapter<String> adapter = createAdapter(events);
        eventsList.setAdapter(adapter);
    }

    /**
     * Copies the strings into an array in iteration order; simple_list_item_1 renders each one as
     * a single text row.
     */
    private ArrayAdapter<String> createAdapter(final Collection<String> data) {
        final List<String> source = new ArrayList<>(data);

        final String[] stringData = new String[source.size()];
        for (int i = 0; i < source.size(); i++) {
            stringData[i] = source.get(i);
        }

        return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stringData);
    }

    /**
     * Both null and 0 mean "not set" and print as "Zero"; other values are epoch milliseconds,
     * formatted with a short date and medium time in the default locale.
     */
    private String formatTime(final Long time) {
        if (time == null || time == 0) {
            return "Zero";
        }

        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(time);
    }

    /**
     * Returns the logic only for item type "inapp" or "banner", looked up by id in that manager's
     * map; any other type gives null, and a thrown exception is printed and also gives null.
     */
    @Nullable
    private BaseNotifyLogic findLogic(final String itemId) {
        final NotifyManagerImpl manager = NotificationFactory.get(this).getNotifyManagerDebug();

        try {
            final String itemType = getIntent().getStringExtra("item_type");
            if ("inapp".equals(itemType)) {
                return manager.getInAppManager().getInAppLogics().get(itemId);
            } else if ("banner".equals(itemType)) {
                return manager.getBannerManager().getBannerLogics().get(itemId);
            } else {
                return null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
