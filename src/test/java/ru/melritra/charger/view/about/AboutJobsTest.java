package ru.melritra.charger.view.about;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /** The text as seen: the records' zero padding, which the mapper keeps, shows as nothing. */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replace("\0", "");
    }

    /** Control connected, Menu in the bottom navigation, then the menu's About row. */
    private static Activity openAbout(Host host) {
        ControlActivity control = host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE ? (ControlActivity) host.current() : null);
        control.findViewById(R.id.navigation_menu).performClick();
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
        host.runUntil(() -> control.findViewById(R.id.chargeModel) != null
                && control.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);

        assertEquals("App version: 1.18(19)", text(control, R.id.appVersion));
        assertEquals("Charger model: Charger BLE", text(control, R.id.chargeModel));
        assertEquals("Serial number: SN00000777", text(control, R.id.serialNumber));
        assertEquals("Bluetooth module version: 1.07", text(control, R.id.bleVersion));
        assertEquals("Base firmware version: 1.23", text(control, R.id.baseVersion));
    }
}
