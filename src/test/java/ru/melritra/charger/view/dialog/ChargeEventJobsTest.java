/*
 * A Robolectric test showing that a warning event from the charger reaches the user in two ways
 * while Control is open. It waits for the app to reach the ready base mode, then disconnects the
 * battery on the Charger. It then checks for one notification on the event channel and for the
 * attention dialog, both built from the same app string resources.
 */
package ru.melritra.charger.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class ChargeEventJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    @Test
    public void aWarningEventRaisesANotificationAndShowsTheAttentionDialogOnTheOpenScreen() {
        // Waits for the ready base mode so the app is connected and reading events before the
        // battery is pulled.
        Host host = new Host(true).launch();
        host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Disconnecting the battery is the event under test.
        host.charger.connectBattery(false);
        List<Notification> events = host.runUntil(() -> {
            // Only notifications on the event channel count; any others the app posts are ignored.
            List<Notification> shown = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> "event_channel".equals(n.getChannelId())).collect(Collectors.toList());
            // An empty list becomes null so runUntil keeps polling until the first event
            // notification appears.
            return shown.isEmpty() ? null : shown;
        });
        // Exactly one notification, so the single event is not posted twice.
        assertEquals(1, events.size());
        // The notification's title is the channel's name, and its text is the battery-off title.
        assertEquals(host.app.getString(R.string.text_service_event_channel_name), shadowOf(events.get(0)).getContentTitle());
        assertEquals(host.app.getString(R.string.notif_title_battery_off), shadowOf(events.get(0)).getContentText());

        // Polls until a dialog exists, because the dialog may show after the notification.
        Dialog dialog = host.runUntil(ShadowDialog::getLatestDialog);
        assertEquals(host.app.getString(R.string.notif_title_battery_off), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog pairs the battery-off title with its longer warning text.
        assertEquals(host.app.getString(R.string.warn_notif_text_battery_off), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }
}
