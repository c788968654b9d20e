/*
 * Two end-to-end checks of ControlActivity against the Host stub. The first waits for the service
 * to reach base-mode ready with the charger connected and reads the voltage on the current state
 * screen. It then switches through the History, Menu and current-state tabs, expecting each to
 * replace the last without using the back stack. The second swaps the stub's GATT behaviour for a
 * device that offers the charger's service and characteristics but never answers, and expects the
 * first link to be closed and a second one opened.
 */
package ru.melritra.charger.view.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.currentState.CurrentStateFragment;
import ru.melritra.charger.view.history.HistoryFragment;
import ru.melritra.charger.view.menu.MenuFragment;
import stubs.Charger;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class ControlJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    private Host host;

    private List<Fragment> shownFragments(ControlActivity control) {
        // Only fragments in the frameLayout container count, so fragments hosted elsewhere do not
        // affect the one-screen checks.
        return control.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.frameLayout).collect(Collectors.toList());
    }

    /** Taps a tab of the bottom navigation and waits for its screen, alone in the container. */
    private void tab(ControlActivity control, int item, Class<? extends Fragment> screen) {
        control.findViewById(item).performClick();
        host.runUntil(() -> {
            List<Fragment> shown = shownFragments(control);
            // Waiting for exactly one resumed fragment of the wanted class also waits for the
            // previous screen to be removed.
            return shown.size() == 1 && screen.isInstance(shown.get(0)) && shown.get(0).isResumed();
        });
    }

    /** The voltage the current state screen shows, once it shows its content. */
    private String voltage(ControlActivity control) {
        return host.runUntil(() -> {
            View content = control.findViewById(R.id.contentView);
            TextView voltage = control.findViewById(R.id.voltageValue);
            // Visible content with non-empty text means a telemetry reply has been shown, not just
            // the layout. Returning null keeps runUntil polling.
            return content != null && content.getVisibility() == View.VISIBLE && voltage.getText().length() > 0
                    ? voltage.getText().toString() : null;
        });
    }

    @Test
    public void controlConnectsToTheSessionChargerRelaysItsStateAndSwitchesTabs() {
        host = new Host(true).launch();
        ControlActivity control = host.runUntil(() -> host.current() instanceof ControlActivity ? (ControlActivity) host.current() : null);

        // The service's own state is awaited first, so the comparison below checks that this state
        // reached the activity.
        host.runUntil(() -> host.service().getBleDeviceState() == BleState.STATE_READY_BASE_MODE);
        assertTrue(host.charger.isConnected());
        assertEquals(BleState.STATE_READY_BASE_MODE, control.getBleState());
        // the state and the telemetry reply reached the current state screen through the bus
        String voltage = voltage(control);
        assertTrue(voltage, voltage.endsWith(" V"));

        tab(control, R.id.navigation_history, HistoryFragment.class);
        assertEquals("History", ((Toolbar) control.findViewById(R.id.toolbar)).getTitle().toString());
        tab(control, R.id.navigation_menu, MenuFragment.class);
        tab(control, R.id.navigation_current_state, CurrentStateFragment.class);
        // The tab switches leave the back stack empty and a single fragment in the container.
        assertEquals(0, control.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, shownFragments(control).size());
        assertTrue(voltage(control).endsWith(" V"));   // the new screen gets the telemetry too
    }

    @Test
    public void aChargerThatStopsAnsweringDuringTheHandshakeIsDroppedAndConnectedAgain() {
        host = new Host(true);
        List<BluetoothGatt> links = new CopyOnWriteArrayList<>();
        // the device takes the link and offers the charger's service, but answers no command
        shadowOf(host.charger.getDevice()).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(Charger.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(Charger.TX,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            // The TX notify characteristic gets a CCCD descriptor and notification is allowed, so
            // notifications can be enabled. RX accepts writes, but nothing is ever sent back.
            tx.addDescriptor(new BluetoothGattDescriptor(Charger.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(tx);
            service.addCharacteristic(new BluetoothGattCharacteristic(Charger.RX,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(tx);
            links.add(gatt);
            // The connection callback is posted to the main looper instead of being called inside
            // the interceptor, so it arrives after the connect call has returned.
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(host.charger.getAddress()));
        });
        host.launch();
        // the handshake's 6 s watchdog drops the silent link, and the service connects again
        host.runUntil(() -> links.size() > 1);
        assertTrue(shadowOf(links.get(0)).isClosed());
    }
}
