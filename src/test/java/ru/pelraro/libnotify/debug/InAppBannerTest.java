/*
 * Tests the path from the main debug screen through a logic list to the item debug screen, for
 * both in-app and banner logics. Before each test, a forced request fills the SDK with the
 * server's campaigns. openItem follows the intents by hand, building each activity from the intent
 * the previous one started. refresh triggers the item screen's reload, so the effect of collected
 * events becomes visible.
 */
package ru.pelraro.libnotify.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ru.pelraro.libnotify.debug.banner.BannerWorldActivity;
import ru.pelraro.libnotify.debug.common.ItemDebugActivity;
import ru.pelraro.libnotify.debug.inapp.InAppWorldActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class InAppBannerTest extends ScreenTestBase {

    @Before
    public void takeCampaigns() throws Exception {
        forceRequest();
    }

    /** Taps the button, then the list's first row; returns the item screen that opens. */
    private ItemDebugActivity openItem(int button, Class<? extends Activity> worldClass, String itemType) throws Exception {
        // Robolectric only records started activities, so each intent is taken with nextStarted
        // and its activity is built from it.
        activity.findViewById(button).performClick();
        Intent started = nextStarted(activity);
        assertEquals(worldClass.getName(), started.getComponent().getClassName());
        Activity world = Robolectric.buildActivity(worldClass, started).setup().get();
        // LogicListActivity sets its ListView directly as the content view, so the list is the
        // first child of android.R.id.content.
        ListView list = (ListView) ((ViewGroup) world.findViewById(android.R.id.content)).getChildAt(0);
        // Each kind of logic list is expected to hold exactly one logic after the forced request.
        assertEquals(1, list.getCount());
        // performItemClick with a null view still runs the OnItemClickListener for position 0.
        list.performItemClick(null, 0, 0);
        Intent item = nextStarted(world);
        assertEquals(itemType, item.getStringExtra("item_type"));
        return Robolectric.buildActivity(ItemDebugActivity.class, item).setup().get();
    }

    private static void refresh(ItemDebugActivity item) throws Exception {
        SwipeRefreshLayout swipe = item.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection. If that field is renamed in the library, this throws
        // NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void inAppScreenShowsLogicAndFiredEventAfterRefresh() throws Exception {
        ItemDebugActivity item = openItem(R.id.inApp, InAppWorldActivity.class, "inapp");
        assertEquals("inapp_welcome", text(item, R.id.itemId));
        assertEquals("State: InAppWaiting", text(item, R.id.stateCurrent));
        assertEquals("Content downloaded: true", text(item, R.id.stateDownloaded));
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.firingTimes)).getChildCount());
        assertEquals("All events completed: false", text(item, R.id.stateTriggered));
        assertEquals("Contains fired events: false", text(item, R.id.stateContainsFiredEvents));
        ListView events = item.findViewById(R.id.events);
        // Before any event arrives, the event row shows both its fired time and its triggered time
        // as Zero.
        assertEquals("OpenScreen (main)\nFired at: Zero\nTriggered at: Zero", events.getAdapter().getItem(0));
        // The matching event is only collected, not sent; the in-app state changes locally and
        // shows once the screen reloads.
        sendEvent("OpenScreen", "main", false);
        refresh(item);
        assertEquals("Contains fired events: true", text(item, R.id.stateContainsFiredEvents));
        assertEquals("All fired events: false", text(item, R.id.stateAllFiredEvents));
    }

    @Test
    public void bannerScreenShowsStateAndDownload() throws Exception {
        ItemDebugActivity item = openItem(R.id.banner, BannerWorldActivity.class, "banner");
        assertEquals("banner_sale", text(item, R.id.itemId));
        assertEquals("State: BannerWaiting", text(item, R.id.stateCurrent));
        assertEquals("Content downloaded: false", text(item, R.id.stateDownloaded));
    }

    @Test
    public void eventOfOtherValueFiresNothingAndAllFiredCompletes() throws Exception {
        ItemDebugActivity item = openItem(R.id.inApp, InAppWorldActivity.class, "inapp");
        // An OpenScreen event with a different value must not count as fired for the OpenScreen
        // (main) trigger.
        sendEvent("OpenScreen", "settings", false);
        refresh(item);
        assertEquals("Contains fired events: false", text(item, R.id.stateContainsFiredEvents));
        sendEvent("OpenScreen", "main", false);
        // After both the main-screen event and the purchase, every event is completed and a firing
        // time is set, so that time no longer ends in Zero.
        sendEvent("Purchase", "42", false);
        refresh(item);
        assertEquals("All events completed: true", text(item, R.id.stateTriggered));
        assertEquals("All fired events: true", text(item, R.id.stateAllFiredEvents));
        assertFalse(text(item, R.id.stateFiringTime).endsWith("Zero"));
    }
}
