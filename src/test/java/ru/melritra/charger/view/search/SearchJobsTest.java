/*
 * Robolectric tests of the charger search screen, started from a Host that has no saved charger.
 * They cover the scan list and pull-to-refresh, pairing a charger and opening Control, and the
 * location permission dialog. They also cover the row menu's more-info and unpair items. The row
 * helper lays the list out at a fixed size and finds a charger's row by address, returning null
 * until it is there so runUntil can wait on it. The menu helper finds the popup that the row's
 * more button opens through the window manager's list of views and clicks the item with the given
 * id.
 */
package ru.melritra.charger.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.manager.session.SessionManager;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Charger;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    private Host host;

    private SearchActivity openSearch() {
        host.launch();
        // The lambda yields null until Search is current, so the wait skips any splash screen.
        return host.runUntil(() -> host.current() instanceof SearchActivity ? (SearchActivity) host.current() : null);
    }

    /** The row that shows the charger, once the list has laid it out. */
    private View row(Charger charger) {
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        // The list is measured and laid out at a fixed 480 by 800 so its child rows exist before
        // they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (charger.getAddress().equals(text(list.getChildAt(i), R.id.deviceAddress))) return list.getChildAt(i);
        }
        // Null means the row is not listed yet, or no longer listed, which the callers poll or
        // check on.
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsChargersAndPullToRefreshScansAgain() {
        host = new Host(false);
        Charger earlier = Charger.install(host.app, "Charger 2", "C0:FF:EE:00:00:02").setBonded(true);
        // Saving and then deleting the session makes this a charger picked in an earlier run and
        // then logged out.
        SessionManager session = new SessionManager(host.app);   // picked in an earlier run, then logged out
        session.saveSessionDevice(new SessionDevice(earlier.getName(), earlier.getAddress()));
        session.deleteSessionDevice();
        openSearch();

        View charger = host.runUntil(() -> row(host.charger));
        assertEquals(host.app.getString(R.string.text_search_title), ((Toolbar) host.current().findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Charger 1", text(charger, R.id.deviceName));
        assertEquals("-60dBm", text(charger, R.id.textDeviceRssi));
        assertEquals("Working mode", text(charger, R.id.textDeviceMode));
        // The earlier charger shows up in the scan with its own signal strength.
        host.runUntil(() -> row(earlier) != null && text(row(earlier), R.id.textDeviceRssi).equals("-60dBm"));

        earlier.setInRange(false);
        // Both changes take effect only on a new scan, which the refresh below starts.
        host.charger.setRssi(-45);
        SwipeRefreshLayout swipe = host.current().findViewById(R.id.contentView);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The new strength on the row proves that the refresh scanned again.
        host.runUntil(() -> row(host.charger) != null && text(row(host.charger), R.id.textDeviceRssi).equals("-45dBm"));
        // A charger that has left range stays listed and is marked out of range rather than
        // removed.
        assertEquals("Out of range", text(row(earlier), R.id.textDeviceMode));
        // The refresh indicator is off again once the scan is done.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void pickingAChargerInPairingModeBondsItKeepsItAndOpensControl() {
        host = new Host(false);
        // With this setting the charger's row reads Pairing mode, as the check below confirms.
        host.charger.setRemoteContext(false);
        openSearch();
        View row = host.runUntil(() -> row(host.charger));
        assertEquals("Pairing mode", text(row, R.id.textDeviceMode));

        row.performClick();
        host.runUntil(() -> host.current() instanceof ControlActivity);
        assertTrue(ShadowToast.showedToast("Pairing with the charger…"));
        // Picking the row bonded the device and saved it as the session charger.
        assertEquals(BluetoothDevice.BOND_BONDED, host.charger.getDevice().getBondState());
        assertEquals(host.charger.getAddress(), new SessionManager(host.app).getSessionDevice().getAddress());
    }

    @Test
    public void permissionDialogFirstThenMoreInfoAndUnbound() {
        host = new Host(false);
        host.charger.setBonded(true);
        // Location permissions are denied before launch, so Search starts with its explanation
        // dialog.
        shadowOf(host.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SearchActivity search = openSearch();

        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(search.getString(R.string.text_permission_location),
                ((TextView) permission.findViewById(android.R.id.message)).getText().toString());
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test reads the request that OK made, then grants the permissions and delivers the
        // result itself with the same code.
        ShadowActivity.PermissionsRequest request = shadowOf(search).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        shadowOf(host.app).grantPermissions(request.requestedPermissions);
        search.onRequestPermissionsResult(3, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        menu(host.runUntil(() -> row(host.charger)), R.id.menu_more_info);
        // Waits until the latest dialog is no longer the permission dialog, which is the info
        // dialog.
        AlertDialog info = host.runUntil(() -> ShadowDialog.getLatestDialog() != permission ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(host.charger.getAddress(), ((TextView) info.findViewById(R.id.deviceAddress)).getText().toString());
        info.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        menu(row(host.charger), R.id.menu_unbound);
        // After unpairing, the row drops out of the list.
        host.runUntil(() -> row(host.charger) == null);
        assertEquals(BluetoothDevice.BOND_NONE, host.charger.getDevice().getBondState());
        assertEquals("The charger is unpaired", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the row's "more" button and then the given item of the menu that pops up over the screen. */
    private void menu(View row, int item) {
        row.findViewById(R.id.buttonMore).performClick();
        // 200 ms of host time let the popup menu attach its window.
        host.run(Duration.ofMillis(200));
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        // The last view in the window manager's list is the most recently added window, the popup
        // just opened.
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        ListView list = listIn(views.get(views.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not by position, so the order of items in the menu
            // does not matter.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) {
                list.performItemClick(null, i, i);
                host.run(Duration.ofMillis(500));
                return;
            }
        }
        // Fails with the resource name of the missing item.
        throw new AssertionError("the menu does not offer " + row.getResources().getResourceEntryName(item));
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Searches depth first through view groups and returns the first ListView found, or null
        // if none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
