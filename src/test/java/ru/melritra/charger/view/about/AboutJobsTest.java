/*
 * Drives the app through the Host test stub and its charger to the About screen, then checks what
 * the screen shows and that it absorbs touches. The charger gets its base and Bluetooth firmware
 * models, versions and a serial before launch. openAbout waits for ControlActivity to reach
 * base-mode ready, opens Menu and taps its About row. The test then reads the labels and sends a
 * raw tap through the decor view.
 */
package ru.melritra.charger.view.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.session.SessionManager;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /** The text as seen: the records' zero padding, which the mapper keeps, shows as nothing. */
    private static String text(Activity activity, int id) {
        // Only NUL characters are removed, so any other padding in the shown text still fails the
        // comparison.
        return ((TextView) activity.findViewById(id)).getText().toString().replace("\0", "");
    }

    /** Control connected, Menu in the bottom navigation, then the menu's About row. */
    private static Activity openAbout(Host host) {
        // runUntil is used as returning the lambda's first non-null result, so the activity is
        // taken only once its Bluetooth state is base-mode ready.
        ControlActivity control = host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);
        control.findViewById(R.id.navigation_menu).performClick();
        // Position 2 of the menu list is taken as the About row. Its view holder is polled for
        // because the list is laid out only after the tab switch.
        host.runUntil(() -> {
            RecyclerView list = control.findViewById(R.id.recyclerView);
            return list != null ? list.findViewHolderForAdapterPosition(2) : null;
        }).itemView.performClick();
        return control;
    }

    @Test
    public void showsAppVersionAndChargerModelSerialAndFirmwareVersionsFromItsManufactureRecords() {
        Host host = new Host(true);
        host.charger.setBaseFirmware("ChargerCP v2.0", "1.23").setBleFirmware("ChargerBLE v1.0", "1.07").setSerial("SN00000777");
        host.launch();
        Activity control = openAbout(host);
        // Waits for the model label to exist and for the content view to become visible before any
        // label is read.
        host.runUntil(() -> control.findViewById(R.id.chargeModel) != null
                && control.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);

        assertEquals("App version: 1.18(19)", text(control, R.id.appVersion));
        assertEquals("Charger model: Charger BLE", text(control, R.id.chargeModel));
        assertEquals("Serial number: SN00000777", text(control, R.id.serialNumber));
        assertEquals("Bluetooth module version: 1.07", text(control, R.id.bleVersion));
        assertEquals("Base firmware version: 1.23", text(control, R.id.baseVersion));

        // a tap on About's empty part, over the Menu's Log off button, reaches nothing below it
        View logOff = control.findViewById(R.id.logOff);
        int[] at = new int[2];
        logOff.getLocationInWindow(at);
        // This is the centre of the Log off button in window coordinates. Float division keeps the
        // half pixel when a size is odd.
        float x = at[0] + logOff.getWidth() / 2f, y = at[1] + logOff.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up, 50 ms apart, are dispatched through the decor view as a finger would be, so
        // the topmost view gets the tap first. performClick would skip that hit testing.
        control.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.run(Duration.ofSeconds(2));
        // After two more seconds the same activity is still current and a session device is still
        // stored, so no log-off took place.
        assertSame(control, host.current());
        assertNotNull(new SessionManager(host.app).getSessionDevice());
    }
}
