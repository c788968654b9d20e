/*
 * Checks the event notification switch of the app settings screen. The test opens settings from
 * Control's menu, turns the switch off, and checks that SettingManager stores the change and that
 * a reopened screen shows it. It then takes the clamps off the battery and checks that no dialog
 * appears and no notification is posted on channel "event_channel".
 */
package ru.melritra.charger.view.settings.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.settings.SettingManager;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /** From Control's Menu (bottom navigation) taps the Settings row and waits for the switch. */
    private static SwitchCompat openSettings(Host host) {
        // The lambda yields null until Control is current and reports STATE_READY_BASE_MODE, then
        // yields that activity, which runUntil's result is used as.
        ControlActivity control = host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);
        control.findViewById(R.id.navigation_menu).performClick();
        // Waits until the menu list has bound position 1, the Settings row, then clicks that row's
        // view.
        host.runUntil(() -> {
            RecyclerView list = control.findViewById(R.id.recyclerView);
            return list != null ? list.findViewHolderForAdapterPosition(1) : null;
        }).itemView.performClick();
        // Ends once AppSettingsActivity is current and its event switch is found, returning that
        // switch.
        return host.runUntil(() -> host.current() instanceof AppSettingsActivity ? host.current().findViewById(R.id.eventNotifSwitch) : null);
    }

    private static void back(Host host) {
        host.current().onBackPressed();
        host.runUntil(() -> host.current() instanceof ControlActivity);
    }

    @Test
    public void switchShowsAndStoresTheSettingAndWhenOffChargerEventsRaiseNoNotification() {
        Host host = new Host(true).launch();
        SwitchCompat eventSwitch = openSettings(host);
        // The setting starts on, so the click below turns it off.
        assertTrue(eventSwitch.isChecked());

        eventSwitch.performClick();
        // The click alone must store the setting, since it is read back through a new
        // SettingManager before leaving the screen.
        assertFalse(new SettingManager(host.app).isEventNotificationShow());
        back(host);
        assertFalse(openSettings(host).isChecked());
        back(host);

        // No mode is running, so Charger only sends the N_BATTERY_OFF event notification and ends
        // no process.
        host.charger.connectBattery(false);   // a warning event
        long end = System.currentTimeMillis() + 1000;   // the service maps replies on another thread
        host.runUntil(() -> System.currentTimeMillis() > end);
        // No dialog at all may have been shown during the test.
        assertNull(ShadowDialog.getLatestDialog());
        for (Notification n : shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Other notifications may exist; only the event channel is ruled out.
            assertFalse("event_channel".equals(n.getChannelId()));
        }
    }
}
