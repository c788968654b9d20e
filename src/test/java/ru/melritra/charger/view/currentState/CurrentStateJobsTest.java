/*
 * Robolectric tests that drive the current state screen of the control activity against the
 * Charger held by a Host, checking the live readings, the service dialog, the voltage edit, Stop
 * and the charge button. Each test builds its own Host before openControl, which waits for
 * ControlActivity and its first reading and stores it in control. Every other helper reads control
 * and polls the host until a view or fragment reaches the wanted state. The list-dialog helpers
 * select a row and confirm with OK. The first test uses firmware without training and the second
 * uses the Host default, so the service dialog offers different rows.
 */
package ru.melritra.charger.view.currentState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.melritra.charger.R;
import ru.melritra.charger.view.control.ControlActivity;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsFragment;
import stubs.Charger;
import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class CurrentStateJobsTest {

    /**
     * JUnit applies this around every test; it comes from Host itself, not from the host field,
     * which each test assigns on its own.
     */
    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /**
     * Null until a test assigns it, so every test must build its Host before calling openControl
     * or any helper.
     */
    private Host host;
    /**
     * Set by openControl; shown, tap and pushed read it, so they work only after openControl has
     * returned.
     */
    private ControlActivity control;

    private ControlActivity openControl() {
        host.launch();
        // The lambda yields null while any earlier screen is current, so the wait ends only once
        // ControlActivity is on top.
        control = host.runUntil(() -> host.current() instanceof ControlActivity ? (ControlActivity) host.current() : null);
        // The result is discarded: waiting for the voltage text makes sure the screen shows real
        // content before any test reads it.
        text(R.id.voltageValue);
        return control;
    }

    /**
     * Runs the app until the condition holds. The app polls the charger on real-time Rx timers (5 s), so the
     * simulated clock is held to about twice real time: the charger's own timeouts (booster 10 min) stay far off.
     */
    private <T> T until(Supplier<T> condition) {
        // Each poll sleeps 40 ms of real time before checking, which ties the host's clock to the
        // real-time Rx timers.
        return host.runUntil(() -> {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Supplier cannot throw a checked exception, so an interruption fails the test as
                // an AssertionError.
                throw new AssertionError(e);
            }
            return condition.get();
        });
    }

    /** The text of a view of the current state screen, or null while the screen does not show its content. */
    private String shown(int id) {
        View content = control.findViewById(R.id.contentView);
        TextView view = control.findViewById(id);
        // Null covers three cases: the content view is missing, it is not VISIBLE, or the field is
        // still empty. For example, a stale value under a hidden content view still yields null.
        return content != null && content.getVisibility() == View.VISIBLE && view.getText().length() > 0
                ? view.getText().toString() : null;
    }

    private String text(int id) {
        // Returns the first non-null result of shown, so a field that is momentarily empty is
        // never read as "".
        return until(() -> shown(id));
    }

    private void waitForText(int id, String expected) {
        // expected.equals(null) is false, so the wait lasts until the field reads exactly
        // expected; the Boolean result is dropped.
        until(() -> expected.equals(shown(id)));
    }

    private void tap(int id) {
        control.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as showing a dialog or
        // starting a fragment transaction, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the pushed screen on top of the current state and returns its title. */
    private String pushed(Class<? extends Fragment> screen) {
        // The fragment must be both of the given class and resumed, so the toolbar is read only
        // after the screen has fully come up.
        host.runUntil(() -> screen.isInstance(control.getSupportFragmentManager().findFragmentById(R.id.frameLayout))
                && control.getSupportFragmentManager().findFragmentById(R.id.frameLayout).isResumed());
        return ((Toolbar) control.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The items the dialog that just opened offers. */
    private List<String> items(AlertDialog dialog) {
        ListView list = dialog.getListView();
        List<String> items = new ArrayList<>();
        // Each adapter item's toString is the row text the user sees, and the list keeps the
        // dialog's order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i).toString());
        return items;
    }

    private void pick(AlertDialog dialog, int item) {
        // Position and id are both the row index; the click only selects the row, and the positive
        // button then confirms it.
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveValuesBoosterFromServiceVoltageEditStopAndCharge() {
        // With true the app goes to Control, whereas the search tests pass false and land on
        // Search.
        host = new Host(true);
        host.charger.setBaseFirmware(host.charger.getBaseFirmwareModel(), "1.10");   // before 11.20: no training
        openControl();
        assertEquals("Idle", text(R.id.batteryState));
        // Stop is hidden while the charger is idle.
        assertEquals(View.GONE, control.findViewById(R.id.stopButton).getVisibility());

        tap(R.id.serviceButton);
        AlertDialog service = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only Booster is offered because the firmware set above is older than the training
        // cut-off.
        assertEquals(List.of("Booster"), items(service));
        pick(service, 0);
        // Waits on the charger's side, so picking Booster actually switched its work mode.
        host.runUntil(() -> host.charger.getWorkMode() == Charger.MODE_BOOSTER);

        waitForText(R.id.batteryState, "Booster");
        assertEquals("14.4 V", text(R.id.voltageValue));
        assertEquals("20 A", text(R.id.chargeAmperageValue));
        assertEquals("0 A", text(R.id.dischargeAmperageValue));
        assertTrue(text(R.id.giveEnergyValue), text(R.id.giveEnergyValue).endsWith(" A·h"));
        assertEquals("Booster", text(R.id.chargeModeValue));
        // In booster mode the battery type and capacity show a dash instead of a value.
        assertEquals("—", text(R.id.batteryTypeValue));
        assertEquals("—", text(R.id.capacityValue));
        assertEquals(View.VISIBLE, control.findViewById(R.id.stopButton).getVisibility());
        LineChart chart = control.findViewById(R.id.chart);
        // Captures the entry count of the chart's first data set once data exists; null keeps the
        // wait going.
        int points = until(() -> chart.getLineData() != null ? chart.getLineData().getDataSetByIndex(0).getEntryCount() : null);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The count must grow past the captured value, which proves the chart keeps updating on
        // the poll timer while it is shown.
        until(() -> chart.getLineData() != null && chart.getLineData().getDataSetByIndex(0).getEntryCount() > points);   // refreshed while shown
        // The elapsed time must be under ten minutes and not zero: "00:01:15" passes, while
        // "00:00:00" and "00:10:00" fail.
        assertTrue(text(R.id.batteryTime), text(R.id.batteryTime).matches("00:0[0-9]:[0-5][0-9]") && !text(R.id.batteryTime).equals("00:00:00"));

        tap(R.id.voltageValue);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) edit.findViewById(R.id.valueBar)).setProgress(600);   // 12.2 V + 0.6 V
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // By the noted base and offset, 600 steps give 0.6 V, one step per millivolt, and the
        // screen must read back 12.8 V.
        waitForText(R.id.voltageValue, "12.8 V");
        assertTrue(ShadowToast.showedToast("Settings saved"));

        tap(R.id.stopButton);
        // Stop is checked on the charger itself first, then on the screen.
        host.runUntil(() -> host.charger.getWorkMode() == Charger.MODE_OFF);
        waitForText(R.id.batteryState, "Idle");
        // The chart is made INVISIBLE when idle, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, chart.getVisibility());

        tap(R.id.chargingButton);
        assertEquals("Charge settings", pushed(MainChargeSettingsFragment.class));
    }

    @Test
    public void serviceOffersBoosterAndTrainingSettingsFromVersion1120() {
        host = new Host(true);
        // Default firmware here, which is new enough for the service dialog to list Training as a
        // second row.
        openControl();

        tap(R.id.serviceButton);
        AlertDialog service = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Booster", "Training"), items(service));
        pick(service, 1);
        assertEquals("Training settings", pushed(MainTrainChargeSettingsFragment.class));
        control.onBackPressed();
        // Back pops the settings screen, and pushed waits until the current state fragment is
        // resumed again.
        pushed(CurrentStateFragment.class);

        tap(R.id.serviceButton);
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        assertEquals("Booster settings", pushed(MainBoosterChargeSettingsFragment.class));
        // With this firmware, picking Booster opens its settings and leaves the charger off,
        // unlike the first test, where the same pick started booster mode.
        assertEquals(Charger.MODE_OFF, host.charger.getWorkMode());
    }
}
