/*
 * Robolectric tests of the main debug screen: its header texts, the settings list, the options
 * menu, and the menu actions that open links, share text, collect events or force a token request.
 * Each test starts from the activity that ScreenTestBase has just opened for "user-1". Results are
 * read back from the views, from the intents the screen starts, or from the instances and events
 * the server has recorded.
 */
package ru.pelraro.libnotify.debug;

import android.content.Intent;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.pelraro.libnotify.api.NotificationFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DebugScreenTest extends ScreenTestBase {
    /**
     * The URL checks below expect every instance link to begin with this base.
     */
    private static final String API = "https://notify-api.example/";

    /**
     * Binds a fresh holder instead of reading on-screen children, so any row can be read even if
     * the list has not laid it out. The result is "key=value", and an empty value gives "key=".
     */
    private String row(RecyclerView settings, int position) {
        SettingsAdapter.ViewHolder row = (SettingsAdapter.ViewHolder) settings.getAdapter().createViewHolder(settings, 0);
        settings.getAdapter().bindViewHolder(row, position);
        return row.key.getText() + "=" + row.value.getText();
    }

    @Test
    public void screenShowsHostSettingsUserAndAccent() throws Exception {
        assertEquals(NotificationFactory.getPrintableVersion(), text(activity, R.id.apiHost));
        assertEquals("user-1", text(activity, R.id.lastUserId));
        RecyclerView settings = activity.findViewById(R.id.settingsView);
        // The positions used below are 0 for instance_id, 8 for last_user_id, 9 for push_token and
        // 35 for env; changing the order of the screen's settings list shifts them.
        assertEquals(36, settings.getAdapter().getItemCount());
        assertEquals("instance_id=" + instanceId(), row(settings, 0));
        assertEquals("last_user_id=user-1", row(settings, 8));
        // The push token is empty because no token request has run yet in this test.
        assertEquals("push_token=", row(settings, 9));
        assertEquals("env=", row(settings, 35));
        assertEquals(0xFF00897B, activity.getWindow().getStatusBarColor());
        // The PopupMenu only provides an empty Menu, so the test can count the items that the
        // activity adds to it.
        PopupMenu popup = new PopupMenu(activity, settings);
        activity.onCreateOptionsMenu(popup.getMenu());
        assertEquals(11, popup.getMenu().size());
    }

    @Test
    public void forceRequestReplacesTokenOnDeviceAndServer() throws Exception {
        RecyclerView settings = activity.findViewById(R.id.settingsView);
        // forceRequest returns only once the server has a new token, so the row read afterwards
        // shows the stored token. The second token must differ from the first, which shows the
        // token is replaced rather than reused.
        String first = forceRequest();
        assertEquals("push_token=" + first, row(settings, 9));
        String second = forceRequest();
        assertNotEquals(first, second);
        assertEquals("push_token=" + second, row(settings, 9));
    }

    @Test
    public void infoMenusOpenInstanceUrls() throws Exception {
        String id = instanceId();
        shadowOf(activity).clickMenuItem(R.id.instanceInfo);
        Intent info = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, info.getAction());
        // Only the start of the query is fixed; the rest of the properties list is left open.
        assertTrue(info.getDataString().startsWith(API + "api/instance/" + id + "?properties=application,"));
        shadowOf(activity).clickMenuItem(R.id.campaignsInfo);
        assertEquals(API + "api/instance/" + id + "/calc_campaign/", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.fullInstanceInfo);
        assertEquals(API + "instance_info.html?instance_id=" + id, nextStarted(activity).getDataString());
    }

    @Test
    public void shareInstanceIdSendsThreeUrls() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.shareInstanceId);
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(API + "instance_info.html?instance_id=" + instanceId()));
        assertTrue(text.contains(API + "api/instance/" + instanceId() + "/calc_campaign/"));
        assertTrue(text.contains(API + "api/instance/" + instanceId() + "?properties="));
    }

    @Test
    public void customEventIsSentOnlyWhenAsked() throws Exception {
        // With immediately false the event is only collected. The toast confirms this, and after a
        // short wait the server must still have no event list for this instance.
        sendEvent("Tap", "later", false);
        assertEquals("Event collected: (Tap, later)", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertFalse(server.events.containsKey(instanceId()));
        sendEvent("Tap", "now", true);
        // The immediate send delivers both stored events, so the server list reaches two entries,
        // and the second must be the one sent now.
        await(() -> server.events.containsKey(instanceId()) && server.events.get(instanceId()).size() == 2);
        assertEquals("now", server.events.get(instanceId()).get(1).get("value").getAsString());
    }

    @Test
    public void eventsDumpSharesTable() throws Exception {
        sendEvent("Tap", "a", false);
        sendEvent("Tap", "a", false);
        sendEvent("Open", "", false);
        shadowOf(activity).clickMenuItem(R.id.shareEventsDump);
        String text = nextStarted(activity).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("key\tvalue\tcount\tmax\tmin\tsum\ttimestamp\n"));
        // Dump rows follow collection order. The two identical Tap events must appear as one row
        // with count 2, and the max, min and sum columns stay empty.
        assertTrue(text.matches("(?s).*\nTap\ta\t2\t\t\t\t\\d+\nOpen\t\t1\t\t\t\t\\d+\n"));
    }
}
