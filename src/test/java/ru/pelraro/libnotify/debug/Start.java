/*
 * Shows the debug screen without a device. main runs this class as a JUnit test, prints each
 * failure's stack trace to standard error, and exits with 1 on any failure and 0 otherwise. The
 * single test starts the server, sets up the screen under Robolectric, and prints the header,
 * every settings row as "key = value" and each options menu title.
 */
package ru.pelraro.libnotify.debug;

import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import notify.server.NotifyApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, as the host, opens the debug screen with the server stand-in running, and
 * this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        NotifyApiServer.start();
        RalleTecActivity activity = Robolectric.setupActivity(RalleTecActivity.class);
        // Runs pending main-thread work, so texts set after setup are in place before they are
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(((TextView) activity.findViewById(R.id.apiHost)).getText());
        System.out.println("lastUserId: " + ((TextView) activity.findViewById(R.id.lastUserId)).getText());
        RecyclerView settings = activity.findViewById(R.id.settingsView);
        for (int position = 0; position < settings.getAdapter().getItemCount(); position++) {
            // Each row is bound into a new holder, as in the tests, so rows the RecyclerView has
            // not laid out are printed as well.
            SettingsAdapter.ViewHolder row = (SettingsAdapter.ViewHolder) settings.getAdapter().createViewHolder(settings, 0);
            settings.getAdapter().bindViewHolder(row, position);
            System.out.println(row.key.getText() + " = " + row.value.getText());
        }
        // The PopupMenu only provides an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, settings).getMenu();
        activity.onCreateOptionsMenu(menu);
        for (int index = 0; index < menu.size(); index++) {
            System.out.println("menu: " + menu.getItem(index).getTitle());
        }
    }
}
