/*
 * Tests the menu actions that talk to the server: custom user properties, random instances,
 * sending a push and the instance info dump. It also tests PropertiesRequest's refusal of an empty
 * secret. Each action is started through its menu dialog. The test waits for a toast reading "OK"
 * or an error, then checks the maps and lists that the server records.
 */
package ru.pelraro.libnotify.debug;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import notify.requests.PropertiesRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.pelraro.libnotify.api.NotificationFactory;
import ru.pelraro.libnotify.api.NotifyResourceParams;
import ru.pelraro.notify.core.api.ApplicationModule;
import ru.pelraro.notify.core.api.NetworkManager;
import ru.pelraro.notify.core.utils.ClientException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServerJobsTest extends ScreenTestBase {

    /**
     * Fills in the property dialog and taps its button. The request runs in the background, so
     * callers wait for its toast.
     */
    private void setProperty(String name, String value) {
        Dialog dialog = menuDialog(R.id.setCustomUserProperty);
        type(dialog, R.id.customPropertyNameText, name);
        type(dialog, R.id.customPropertyValueText, value);
        dialog.findViewById(R.id.setCustomUserPropertyButton).performClick();
    }

    @Test
    public void customPropertyIsStoredForInstanceAndUser() throws Exception {
        setProperty("plan", "gold");
        // showedToast finds a toast even after later ones have shown, so the local confirmation is
        // checked before waiting for "OK".
        assertTrue(ShadowToast.showedToast("Property set: (plan, gold)"));
        await(() -> "OK".equals(ShadowToast.getTextOfLatestToast()));
        // The server keys properties by instance id and user id joined with a slash.
        assertEquals("gold", server.properties.get(instanceId() + "/user-1").get("plan"));
    }

    @Test
    public void customPropertyWithoutUserSendsNothing() throws Exception {
        // Without a stored last user, there is no user to attach the property to.
        NotificationFactory.get(activity).setLastUserId(null);
        setProperty("plan", "gold");
        // The sleep gives any background request time to finish, and the always-true await runs
        // the main looper once, so a late toast would be counted.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(server.properties.keySet().stream().anyMatch(key -> key.startsWith(instanceId())));
    }

    @Test(expected = ClientException.class)
    public void propertiesNeedApplicationIdAndSecret() throws Exception {
        NotifyResourceParams noSecret = new NotifyResourceParams(activity) {
            @Override
            public String getSecret() {
                return "";
            }
        };
        // The request is built directly rather than through the screen, so this test needs neither
        // a dialog nor the server's answer.
        new PropertiesRequest(activity, new NetworkManager(), new ApplicationModule.ApplicationStartConfig(), instanceId(),
                "user-1", noSecret, Map.of("plan", "gold")).execute();
    }

    @Test
    public void randomInstancesReachServerWithTwoEvents() throws Exception {
        // The instances known beforehand are saved, so only the two new ones are checked, whatever
        // earlier requests have added.
        Set<String> before = new HashSet<>(server.instances.keySet());
        Dialog dialog = menuDialog(R.id.generateRandomInstances);
        type(dialog, R.id.randomInstancesCountText, "2");
        dialog.findViewById(R.id.generateRandomInstancesButton).performClick();
        // The test waits until two toasts have shown; the latest must read "OK".
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        Set<String> added = new HashSet<>(server.instances.keySet());
        added.removeAll(before);
        assertEquals(2, added.size());
        for (String id : added) {
            List<JsonObject> events = server.events.get(id);
            assertEquals("AppFirstLaunch", events.get(0).get("key").getAsString());
            assertEquals("AppOpen", events.get(1).get("key").getAsString());
            // Each new instance must report AppFirstLaunch and then AppOpen, with equal
            // timestamps.
            assertEquals(events.get(0).get("timestamp"), events.get(1).get("timestamp"));
        }
    }

    /**
     * Types the message id and presses the positive button. The dialog is returned so the caller
     * can check whether it stayed open.
     */
    private AlertDialog sendPush(String messageId) {
        AlertDialog dialog = (AlertDialog) menuDialog(R.id.sendPush);
        type(dialog, R.id.messageId, messageId);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void sendPushNeedsIdSavesItAndReachesServer() throws Exception {
        // An empty id keeps the dialog open and puts an error on the field instead of sending.
        AlertDialog empty = sendPush("");
        assertTrue(empty.isShowing());
        assertEquals("Can not be null!", ((EditText) empty.findViewById(R.id.messageId)).getError().toString());
        empty.dismiss();
        assertFalse(sendPush("msg-7").isShowing());
        await(() -> "OK".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.pushes.stream().anyMatch(push -> "msg-7".equals(push.get("message_id"))
                && instanceId().equals(push.get("instance_id")) && "user-1".equals(push.get("user_id"))));
        // Opening the dialog again shows the last id sent, which proves the id was saved.
        assertEquals("msg-7", ((EditText) menuDialog(R.id.sendPush).findViewById(R.id.messageId)).getText().toString());
    }

    @Test
    public void refusedPushShowsStatusAndDetail() throws Exception {
        // Replacing the server's secret for "notify-debug" makes the push request's signature
        // fail. put returns the old secret, which finally restores.
        String secret = server.secrets.put("notify-debug", "rotated");
        try {
            sendPush("msg-8");
            // await returns the first non-null toast text, which must carry the server's status
            // and detail.
            assertEquals("Status: ERROR, Detail: INVALID_SIGNATURE", await(ShadowToast::getTextOfLatestToast));
        } finally {
            server.secrets.put("notify-debug", secret);
        }
    }

    @Test
    public void instanceInfoDumpSharesServerJson() throws Exception {
        String token = forceRequest();
        shadowOf(activity).clickMenuItem(R.id.shareInstanceInfoDump);
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared dump must contain the server's JSON for this instance, including the token
        // that forceRequest just saw there.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"push_token\":\"" + token + "\""));
    }
}
