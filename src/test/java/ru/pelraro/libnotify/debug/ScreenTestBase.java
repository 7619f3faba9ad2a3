/*
 * Shared setup and helpers for the debug screen tests. openScreen starts the server, resets the
 * API provider's static instance, stores "user-1" as the SDK's last user and only then creates the
 * activity, so the screen opens with that user already stored. The helpers drive the screen's menu
 * dialogs. await polls until background work shows up on the main looper, in the toasts or on the
 * server.
 */
package ru.pelraro.libnotify.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.ralletec.RalleTecApiProvider;

import java.util.function.Supplier;

import notify.server.NotifyApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.pelraro.libnotify.api.NotificationFactory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the debug screen, as the host does, for a user "user-1", with the server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected NotifyApiServer server;
    protected RalleTecActivity activity;

    @Before
    public void openScreen() throws Exception {
        server = NotifyApiServer.start();
        // Static fields outlive a single test, so this is reset before every screen is opened.
        RalleTecApiProvider.instance = null;
        NotificationFactory.get(RuntimeEnvironment.getApplication()).setLastUserId("user-1");
        activity = Robolectric.setupActivity(RalleTecActivity.class);
    }

    protected String instanceId() {
        return NotificationFactory.get(activity).getInstanceId();
    }

    /**
     * Polls every 20 ms for up to 15 seconds, running the main looper's pending tasks before each
     * check so that posted callbacks and toasts happen. A result counts once it is neither null
     * nor Boolean.FALSE, so the supplier may return a value or a boolean: a non-null String is
     * returned as is, and true returns true.
     */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
        }
        // fail throws, so the null below is never returned; it exists only because the method must
        // return a value.
        fail("timed out");
        return null;
    }

    protected Intent nextStarted(Activity from) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity, and tests must take them in order.
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    protected Dialog menuDialog(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        // Idling the main looper lets the menu handler show its dialog before the latest dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    protected void sendEvent(String name, String value, boolean immediately) {
        Dialog dialog = menuDialog(R.id.sendCustomEvent);
        type(dialog, R.id.customEventNameText, name);
        type(dialog, R.id.customEventValueText, value);
        ((CheckBox) dialog.findViewById(R.id.sendimmediatelyCheck)).setChecked(immediately);
        dialog.findViewById(R.id.sendCustomEventButton).performClick();
    }

    protected static void type(Dialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    protected static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** Force request from the menu; returns once the server holds the new push token. */
    protected String forceRequest() throws InterruptedException {
        // The token from before the request is kept, so only a changed token counts. The wait also
        // needs the in-app logics to be filled, so that tests can open them right afterwards.
        String before = NotificationFactory.get(activity).getSetting("push_token");
        shadowOf(activity).clickMenuItem(R.id.forceRequest);
        return await(() -> {
            // getOrDefault with an empty map yields null while the server has not yet seen this
            // instance.
            String token = server.instances.getOrDefault(instanceId(), java.util.Map.of()).get("push_token");
            boolean logics = !NotificationFactory.get(activity).getNotifyManagerDebug().getInAppManager().getInAppLogics().isEmpty();
            return token != null && !token.equals(before) && logics ? token : null;
        });
    }
}
