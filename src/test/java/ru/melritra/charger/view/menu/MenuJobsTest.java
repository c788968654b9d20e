/*
 * A Robolectric test of the menu tab: its rows, logout and a firmware update on a second charger.
 * The openMenu helper waits for Control in the ready base mode and taps Menu; tapRow waits until a
 * row is laid out and clicks it. Settings opens a separate activity, and About opens a fragment
 * inside Control. Logout clears the session and goes to Search, where a second installed charger
 * is picked. The firmware row then puts that charger into its loader and opens the loader screen.
 */
package ru.melritra.charger.view.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.session.SessionManager;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.about.AboutFragment;
import ru.melritra.charger.view.control.ControlActivity;
import ru.melritra.charger.view.loader.BleLoaderActivity;
import ru.melritra.charger.view.search.SearchActivity;
import ru.melritra.charger.view.settings.app.AppSettingsActivity;
import stubs.Charger;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /** Waits for Control connected to the charger and taps Menu in the bottom navigation. */
    private static void openMenu(Host host) {
        ControlActivity control = host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);
        control.findViewById(R.id.navigation_menu).performClick();
    }

    /** Taps a row of the menu once it is laid out: 0 update firmware, 1 settings, 2 about. */
    private static void tapRow(Host host, int position) {
        host.runUntil(() -> {
            // The list may not exist yet right after navigation, and null keeps the poll going.
            RecyclerView list = host.current().findViewById(R.id.recyclerView);
            // The holder is null until the row at this position is bound, so runUntil keeps
            // polling.
            return list != null ? list.findViewHolderForAdapterPosition(position) : null;
        }).itemView.performClick();
    }

    private static Fragment shown(Activity activity) {
        // Assumes the given activity is Control; the fragment shown in its frame layout is the
        // open tab or screen.
        return ((ControlActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void rowsOpenSettingsAndAboutLogoutPicksAnotherChargerWhoseFirmwareUpdateOpensTheLoader() {
        Host host = new Host(true).launch();
        openMenu(host);
        // This Control instance is kept so the test can check that back returns to the same one.
        Activity control = host.current();

        tapRow(host, 1);
        host.runUntil(() -> host.current() instanceof AppSettingsActivity);
        host.current().onBackPressed();
        // Identity, not just type: the settings activity closes and the earlier Control instance
        // comes back.
        host.runUntil(() -> host.current() == control);
        tapRow(host, 2);
        // About opens inside Control as a fragment, not as a new activity.
        host.runUntil(() -> shown(control) instanceof AboutFragment);
        control.onBackPressed();
        host.runUntil(() -> shown(control) instanceof MenuFragment);

        // logout forgets the charger and returns to Search, where a second charger is picked
        Charger second = Charger.install(host.app, "Charger 2", "C0:FF:EE:00:00:02").setBonded(true);
        control.findViewById(R.id.logOff).performClick();
        Activity search = host.runUntil(() -> host.current() instanceof SearchActivity ? host.current() : null);
        // Logout leaves no saved charger in the session.
        assertNull(new SessionManager(host.app).getSessionDevice());
        host.runUntil(() -> {
            RecyclerView found = search.findViewById(R.id.recyclerView);
            for (int i = 0; found != null && i < found.getChildCount(); i++) {
                View row = found.getChildAt(i);
                // Rows are matched by address, using contains, because the row text is not
                // compared whole.
                if (((TextView) row.findViewById(R.id.deviceAddress)).getText().toString().contains(second.getAddress())) return row;
            }
            return null;
        }).performClick();
        openMenu(host);
        // The app now talks to the second charger and has left the first.
        assertTrue(second.isConnected());
        assertFalse(host.charger.isConnected());

        // update firmware: the charger reboots into its loader and the app opens the firmware loader
        tapRow(host, 0);
        host.runUntil(() -> host.current() instanceof BleLoaderActivity);
        // Only the charger in use is sent into its loader; the first one is untouched.
        assertTrue(second.isLoadMode());
        assertFalse(host.charger.isLoadMode());
    }
}
