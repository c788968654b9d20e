/*
 * Drives the charge, training and booster settings screens through their views under Robolectric
 * and checks what reaches the charger. Each test starts from Current state. It opens a screen by
 * tapping buttons and picking dialog items, edits rows, and starts, cancels or stops a mode. It
 * then reads the work mode and raw profile bytes back from host.charger. Every helper looks up
 * views inside the fragment held in R.id.frameLayout of the current activity, and reads rows by
 * adapter position. A tap or dialog answer is followed by host.run for 300 ms, while longer waits
 * use host.runUntil with a condition on the screen class and row count. Profile bytes are read at
 * the offsets Charger.profile lays out: 1 flags, 21 charge mode, 24 max voltage (u16, mV), 29
 * finish mode, 60 booster voltage.
 */
package ru.melritra.charger.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import ru.melritra.charger.R;
import ru.melritra.charger.view.currentState.CurrentStateFragment;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsFragment;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsFragment;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsFragment;
import stubs.Charger;
import stubs.Host;

/** Charge, training and booster settings, reached from Current state with the stand-in charger connected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp") // a tall screen lays out every row the tests tap
public class SettingsJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    private Host host;

    @Before
    public void connect() {
        // The wait ends on Current state with the charging button shown, which every test takes as
        // its starting screen.
        host = new Host(true).launch();
        host.runUntil(() -> screen() instanceof CurrentStateFragment && view(R.id.chargingButton).isShown());
    }

    @Test
    public void mainSettingsStartCharging() {
        open(R.id.chargingButton, MainChargeSettingsFragment.class, 4);
        // Profile 0 starts with battery type 0 and capacity index 5. Index 5 is 60 Ah in both
        // CAPACITY and CAPACITY_750, so row 1 shows "60" whichever board model Charger reports.
        assertEquals("Wet", text(0, R.id.value));
        assertEquals("60", text(1, R.id.value));
        choose(2, 1);                                                   // asymmetric pulse
        row(3).findViewById(R.id.switchCompat).performClick();          // vehicle switch (base 1.22)
        // Start is accepted only if the Current state screen comes back showing the stop button.
        tap(R.id.startButton);
        host.runUntil(() -> screen() instanceof CurrentStateFragment && view(R.id.stopButton).isShown());
        // getWorkMode first runs the simulated seconds that elapsed on the Robolectric clock, so
        // the mode read here is current.
        assertEquals(Charger.MODE_CHARGE, host.charger.getWorkMode());
        // getProfile returns a copy of profile 0, which resetProfiles makes the selected profile
        // and which the main screen edits.
        byte[] profile = host.charger.getProfile(0);
        // Charger's mainSettings stores the mode at byte 21 and the optional fourth settings byte
        // at byte 1. Byte 1 is therefore 1 only if the app sent that flags byte along.
        assertEquals(2, profile[21]);                                   // charge mode
        assertEquals(1, profile[1]);                                    // vehicle flag
    }

    @Test
    public void advancedSettingsResetAndStart() {
        open(R.id.chargingButton, MainChargeSettingsFragment.class, 4);
        // The mode is chosen on the main screen before moving on, so the advanced screen must show
        // it in its row 0.
        choose(2, 2);                                                   // recovery
        tap(R.id.advSettingsButton);
        host.runUntil(() -> screen() instanceof AdvanceMainChargeSettingsFragment && items() == 17);
        assertEquals("Recovery", text(0, R.id.chargeModeValue));
        // Captured before any edit, so the reset below can be checked against the screen's own
        // default text.
        String defaultVoltage = text(1, R.id.value);
        // Progress 4200 shows as "14.2V" and is read back as 14200 at offset 24, so the bar's
        // progress is added to 10000 mV.
        seek(1, 4200);                                                  // max voltage 14.2 V
        assertEquals("14.2V", text(1, R.id.value));
        tap(R.id.startButton);                                          // a long mode: asked first
        // Declining the confirmation must leave the charger untouched, so the mode stays MODE_OFF.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Charger.MODE_OFF, host.charger.getWorkMode());
        // Charger answers RESET_SETTINGS with BUSY while a mode runs, so this relies on the cancel
        // above. resetProfiles rebuilds every profile with byte 21 = 0.
        tap(R.id.resetButton);
        // text gives null for a row that is not bound, and defaultVoltage.equals(null) is false,
        // so the wait simply goes on.
        host.runUntil(() -> items() == 17 && defaultVoltage.equals(text(1, R.id.value)));
        assertEquals("Settings reset", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.charger.getProfile(0)[21]);
        // The reset discarded the 14.2 V edit, so it is made again before starting.
        seek(1, 4200);
        // Row 4 is the finish mode. The default profile holds 1 at byte 29 (finish by current), so
        // 0 must come from this choice.
        choose(4, 0);                                                   // finish by voltage
        tap(R.id.startButton);
        host.runUntil(() -> screen() instanceof CurrentStateFragment && view(R.id.stopButton).isShown());
        assertEquals(Charger.MODE_CHARGE, host.charger.getWorkMode());
        // 14200 is 0x3778, stored low byte first as 0x78, 0x37 and joined back by u16.
        assertEquals(14200, u16(host.charger.getProfile(0), 24));
        assertEquals(0, host.charger.getProfile(0)[29]);
    }

    @Test
    public void trainingStartsAndAdvancedSavesTrainingProfile() {
        // The service button opens a list of two items, Booster at 0 and Training at 1, as the
        // rotation test counts.
        tap(R.id.serviceButton);
        choose(1);                                                      // Training
        host.runUntil(() -> screen() instanceof MainTrainChargeSettingsFragment && items() == 4);
        // mainSettings accepts charge modes 0..7 except 5; this choice must store 7 in
        // TRAIN_PROFILE, not in profile 0.
        choose(2, 2);                                                   // capacity measurement
        tap(R.id.startButton);                                          // a long mode: asked first
        answer(DialogInterface.BUTTON_POSITIVE);
        host.runUntil(() -> screen() instanceof CurrentStateFragment && view(R.id.stopButton).isShown());
        // MODE_TRAIN is set only when start is given TRAIN_PROFILE (0xFD).
        assertEquals(Charger.MODE_TRAIN, host.charger.getWorkMode());
        assertEquals(7, host.charger.getProfile(Charger.TRAIN_PROFILE)[21]);

        // Stopping a training makes Charger end it with EV_STOP_TRAIN and send N_STOP_TRAIN. The
        // wait needs both the mode off and the service button back.
        tap(R.id.stopButton);
        host.runUntil(() -> host.charger.getWorkMode() == Charger.MODE_OFF && view(R.id.serviceButton).isShown());
        tap(R.id.serviceButton);
        choose(1);
        host.runUntil(() -> screen() instanceof MainTrainChargeSettingsFragment && items() == 4);
        tap(R.id.advSettingsButton);
        // The advanced training screen has the same 17 rows, but its edits must land in
        // TRAIN_PROFILE, as offset 24 there shows below.
        host.runUntil(() -> screen() instanceof AdvanceTrainChargeSettingsFragment && items() == 17);
        seek(1, 4200);                                                  // max voltage 14.2 V
        tap(R.id.startButton);
        host.runUntil(() -> screen() instanceof CurrentStateFragment && view(R.id.stopButton).isShown());
        assertEquals(Charger.MODE_TRAIN, host.charger.getWorkMode());
        assertEquals(14200, u16(host.charger.getProfile(Charger.TRAIN_PROFILE), 24));
    }

    @Test
    public void boosterSettingsStartBooster() {
        tap(R.id.serviceButton);
        choose(0);                                                      // Booster (base 1.22: its settings)
        // The booster screen has a single row, the booster voltage.
        host.runUntil(() -> screen() instanceof MainBoosterChargeSettingsFragment && items() == 1);
        // The bar starts at 12.2 V, so progress 600 gives 12.8 V. That is stored at offset 60 as
        // 12800 mV, replacing the default 14400.
        seek(0, 600);                                                   // 12.2 V + 0.6 V
        assertEquals("12.8V", text(0, R.id.value));
        tap(R.id.startButton);
        host.runUntil(() -> screen() instanceof CurrentStateFragment && view(R.id.stopButton).isShown());
        // BOOSTER_PROFILE holds a 600 s work timeout at offset 53, after which Charger ends the
        // booster itself. This check assumes fewer simulated seconds have passed since the start.
        assertEquals(Charger.MODE_BOOSTER, host.charger.getWorkMode());
        assertEquals(12800, u16(host.charger.getProfile(0), 60));
    }

    @Test
    public void lostConnectionShowsErrorAndReconnects() {
        open(R.id.chargingButton, MainChargeSettingsFragment.class, 4);
        // Switching Bluetooth off while the main settings screen is open must replace its content
        // with the error container.
        bluetooth(false);
        host.runUntil(() -> view(R.id.errorContainer).isShown());
        // The error text must equal the app's own error_ble_connect string, not just any message.
        assertEquals(host.app.getString(R.string.error_ble_connect), ((TextView) view(R.id.errorView)).getText().toString());
        bluetooth(true);
        // After Bluetooth comes back, the same screen must show its content and its four rows
        // again.
        host.runUntil(() -> view(R.id.contentView).isShown() && items() == 4);
        // isConnected is true only once a link exists and its delayed link-up has set the
        // connected flag.
        assertTrue(host.charger.isConnected());
    }

    @Test
    public void dialogsOpenWhenThePhoneTurnsAreRebuilt() {
        tap(R.id.serviceButton);
        host.rotate();                                                  // the service list comes back with its rows
        // After rotation the rebuilt service dialog must still list both items.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        answer(DialogInterface.BUTTON_NEGATIVE);
        tap(R.id.serviceButton);
        choose(1);                                                      // Training
        host.runUntil(() -> screen() instanceof MainTrainChargeSettingsFragment && items() == 4);
        choose(2, 2);                                                   // capacity measurement
        tap(R.id.startButton);                                          // its confirmation is open
        // Rotating with the start confirmation open must neither start a mode nor lose the screen.
        host.rotate();
        host.runUntil(() -> screen() instanceof MainTrainChargeSettingsFragment && items() == 4);
        // Opens a value list on row 0, so the next rotation rebuilds that dialog too.
        row(0).findViewById(R.id.value).performClick();                 // a list of values is open
        host.rotate();
        host.runUntil(() -> screen() instanceof MainTrainChargeSettingsFragment && items() == 4);
        // No dialog was confirmed across the rotations, so the charger must still be off.
        assertEquals(Charger.MODE_OFF, host.charger.getWorkMode());
    }

    /** The phone's Bluetooth is switched off or on, as the platform announces it. */
    private void bluetooth(boolean on) {
        // The shadow adapter's state is set before the broadcast, and the intent carries the
        // opposite previous state. A receiver that queries the adapter then sees the same state
        // the intent announces.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        host.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, on ? BluetoothAdapter.STATE_OFF : BluetoothAdapter.STATE_ON)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    /**
     * Taps a button, then waits until the given fragment type is shown with exactly the given
     * number of adapter items.
     */
    private void open(int button, Class<? extends Fragment> type, int rows) {
        tap(button);
        host.runUntil(() -> type.isInstance(screen()) && items() == rows);
    }

    /**
     * Returns the fragment held in R.id.frameLayout of the current activity. The cast fails if
     * that activity is not a FragmentActivity.
     */
    private Fragment screen() {
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * requireView throws IllegalStateException while the fragment has no view.
     */
    private View view(int id) {
        return screen().requireView().findViewById(id);
    }

    /**
     * getItemCount counts adapter items, including rows that are not laid out; row() only finds
     * bound ones.
     */
    private int items() {
        RecyclerView list = (RecyclerView) view(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    /**
     * Gives null for a position with no bound view holder, which is why the screen is tall enough
     * to lay out every row.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) view(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Gives null instead of failing when the row is not bound, so it can sit inside wait
     * conditions.
     */
    private String text(int position, int id) {
        View row = row(position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks and then runs the host for 300 ms so the click's posted work and dialogs appear.
     */
    private void tap(int id) {
        view(id).performClick();
        host.run(Duration.ofMillis(300));
    }

    /**
     * Always answers the dialog shown last, cast to the AppCompat AlertDialog.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        host.run(Duration.ofMillis(300));
    }

    /** Picks an item of the list dialog shown last and confirms it. */
    private void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // The item click above marks position item (also passed as its id) without a row view; the
        // positive button then confirms that choice.
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a row's value and picks the given item of its list. */
    private void choose(int position, int item) {
        // Opens the row's value list and runs the host so the list dialog exists before
        // choose(item) picks from it.
        row(position).findViewById(R.id.value).performClick();
        host.run(Duration.ofMillis(300));
        choose(item);
    }

    /**
     * Sets the row's SeekBar directly, with no host run after it. Checks that follow seek read the
     * label at once, so the row updates within setProgress.
     */
    private void seek(int position, int progress) {
        ((SeekBar) row(position).findViewById(R.id.valueBar)).setProgress(progress);
    }

    /**
     * Reads an unsigned little-endian 16-bit value. For example, bytes 0x78, 0x37 give 0x3778 =
     * 14200, and the mask keeps values above 32767 positive.
     */
    private static int u16(byte[] bytes, int at) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(at) & 0xFFFF;
    }
}
