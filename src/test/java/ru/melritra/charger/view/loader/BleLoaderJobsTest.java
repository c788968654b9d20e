/*
 * Robolectric tests for the firmware loader, reached through a charger that waits in its loader
 * mode. A FirmwareServer serves firmware from a temporary folder, or its base URL is set as a
 * system property, and stopServer undoes both after each test. The helpers open the
 * charger-firmware source dialog, choose the file or internet row, pick a file by its row text,
 * read toasts and run an upload to its end. The upload is done when the app is back on Control in
 * the ready base mode with the new version on the charger. The tests also cover errors, rotation,
 * cancel and lost links.
 */
package ru.melritra.charger.view.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.melritra.charger.R;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.util.FileUtils;
import ru.melritra.charger.view.control.ControlActivity;
import stubs.FirmwareServer;
import stubs.Host;

/** The firmware loader's jobs, from a saved charger that waits in its loader (splash → Control → loader). */
@RunWith(RobolectricTestRunner.class)
public class BleLoaderJobsTest {

    @Rule
    public final TestRule closeApp = Host.closeAfterTest();

    /**
     * The model that firmware must name to be accepted; a file or server entry for another model
     * is refused.
     */
    private static final String MODEL = "ChargerCP v2.0";   // the stand-in's charger board

    /**
     * Created fresh and deleted by JUnit for each test; the server serves its files from here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in tests that start no server, which is why stopServer checks it.
     */
    private FirmwareServer server;
    private Host host;

    @After
    public void stopServer() {
        if (server != null) server.close();
        // Clearing the property keeps the unreachable address set by one test from leaking into
        // the next.
        System.clearProperty(FirmwareServer.BASE_URL_PROPERTY);
    }

    private Activity openLoader() {
        host = new Host(true);
        // Set before launch so the charger is already in its loader when the app connects.
        host.charger.setLoadMode(true);
        host.launch();
        // The loader counts as open only once its connection layout is visible, not merely when
        // the activity exists.
        return host.runUntil(() -> host.current() instanceof BleLoaderActivity && shown(R.id.connectionLayout) ? host.current() : null);
    }

    private boolean shown(int id) {
        View view = host.current().findViewById(id);
        // A missing view counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        host.current().findViewById(id).performClick();
        // 200 ms of host time let a dialog or layout change that the click started settle before
        // the next step.
        host.run(Duration.ofMillis(200));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Charger firmware, then the source dialog's row (0 file, 1 internet) and OK. */
    private void chooseSource(int row) {
        tap(R.id.baseFirmwareButton);
        // dialog() is called again each time, so it always acts on the latest dialog.
        dialog().getListView().performItemClick(null, row, row);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private String toast() {
        // Waits until any toast exists and returns its text.
        return host.runUntil(ShadowToast::getTextOfLatestToast).toString();
    }

    /** Start, then the update runs to its end: the charger reboots into base mode and the app goes back to Control. */
    private void uploadTo(String version) {
        // The loader activity is kept, because host.current() switches to Control when the update
        // ends.
        Activity loader = host.current();
        tap(R.id.startUpdateButton);
        host.runUntil(() -> host.current() instanceof ControlActivity
                && ((ControlActivity) host.current()).getBleState() == BleState.STATE_READY_BASE_MODE);
        // The last progress the loader showed is read from the finished activity, which is off
        // screen by now.
        assertEquals("5 of 6", ((TextView) loader.findViewById(R.id.progressValue)).getText().toString());
        // The charger's own base version proves the new firmware was written.
        assertEquals(version, host.charger.getBaseVersion());
    }

    @Test
    public void internetFirmwareIsDownloadedCheckedAndUploaded() {
        server = FirmwareServer.start(folder.getRoot());
        // The server holds firmware only for another model, so the first try finds nothing that
        // suits this charger.
        server.add("ChargerCP v3.0", "3.10");
        openLoader();
        chooseSource(1);
        assertEquals("No internet access", toast());        // no firmware for this model on the server

        server.add(MODEL, "1.30");
        chooseSource(1);
        host.runUntil(() -> shown(R.id.startLayout));
        // The downloaded firmware is stored in the app's firmware directory under its version
        // name.
        assertTrue(new File(host.app.getFilesDir(), FileUtils.getInstance().FIRMWARE_DIRECTORY + "/1.30").isFile());
        assertEquals("New version: 1.30", text(R.id.firmwareVersion));
        assertEquals("Size: 6 packets", text(R.id.firmwareSize));
        // The current version comes from the charger, so it differs from the new one offered.
        assertEquals("Current version: 1.22", text(R.id.currentVersion));
        uploadTo("1.30");
    }

    @Test
    public void unreachableServerIsReported() {
        FirmwareServer gone = FirmwareServer.start(folder.getRoot());
        String url = gone.getBaseUrl();
        // Closing the server at once leaves an address that no one answers.
        gone.close();
        System.setProperty(FirmwareServer.BASE_URL_PROPERTY, url);   // the setting still names it
        openLoader();
        assertEquals(host.app.getString(R.string.text_loader_title), ((Toolbar) host.current().findViewById(R.id.toolbar)).getTitle().toString());
        chooseSource(1);
        assertEquals("No internet access", toast());
        // After the error the loader stays on its connection layout and offers no start.
        assertTrue(shown(R.id.connectionLayout));
    }

    @Test
    public void sourceListOpenWhenThePhoneTurnsIsRebuilt() {
        openLoader();
        tap(R.id.baseFirmwareButton);
        // Rotating recreates the activity while the source list is open.
        host.rotate();
        // The rebuilt dialog still offers its two rows, file and internet.
        assertEquals(2, dialog().getListView().getCount());
    }

    @Test
    public void storedFileIsListedWithItsSizeCheckedAndUploaded() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The public Downloads directory is where the file source looks, so both files go there.
        downloads.mkdirs();
        Files.write(new File(downloads, "other.bin").toPath(), FirmwareServer.firmwareFile("ChargerCP v3.0", "3.10"));
        Files.write(new File(downloads, "charger.bin").toPath(), FirmwareServer.firmwareFile(MODEL, "1.31"));
        openLoader();

        chooseSource(0);
        // The first file names another model, so it is picked only to be refused.
        pickFile("318 bytes | other.bin");
        assertEquals("The firmware file does not suit this charger", toast());
        // A refused file also leaves the loader on its connection layout.
        assertTrue(shown(R.id.connectionLayout));

        chooseSource(0);
        pickFile("318 bytes | charger.bin");
        host.runUntil(() -> shown(R.id.startLayout));
        // For a file source the name of the file is shown as well as the version.
        assertEquals("File: charger.bin", text(R.id.firmwareName));
        assertEquals("New version: 1.31", text(R.id.firmwareVersion));
        uploadTo("1.31");
    }

    /** Picks the file in the file list by its row's text (size | name). */
    private void pickFile(String row) {
        int position = host.runUntil(() -> {
            ListAdapter rows = dialog().getListView().getAdapter();
            // The adapter is null until the file list is built, and the loop treats that as no
            // rows yet.
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                if (row.equals(rows.getItem(i).toString())) return i;
            }
            // Null keeps runUntil polling until a row with this exact text appears.
            return null;
        });
        // Clicking the row is enough; unlike the source dialog, no OK is pressed.
        dialog().getListView().performItemClick(null, position, position);
    }

    @Test
    public void cancelStopsTheUploadLostLinkShowsDisconnectAndBackReturnsToControl() {
        server = FirmwareServer.start(folder.getRoot());
        server.add(MODEL, "1.30");
        openLoader();
        chooseSource(1);
        host.runUntil(() -> shown(R.id.startLayout));
        // Cancel is looked up before Start is clicked, so the tap does not depend on which layout
        // is shown.
        View cancel = host.current().findViewById(R.id.cancelButton);
        // Clicked without running the host, so the upload has only just begun when Cancel is
        // tried.
        host.current().findViewById(R.id.startUpdateButton).performClick();
        // At most ten tries, so a cancel that never lands ends the loop and fails on the checks
        // below.
        for (int task = 0; task < 10 && !shown(R.id.connectionLayout); task++) {   // ButterKnife takes the next tap after its own task:
            shadowOf(Looper.getMainLooper()).runOneTask();    // Cancel lands before the charger's first reply is read
            cancel.performClick();
        }
        host.run(Duration.ofSeconds(2));
        assertTrue(shown(R.id.connectionLayout));
        assertTrue(host.charger.isLoadMode());
        // The charger stays in its loader with the old version, so nothing was written.
        assertEquals("1.22", host.charger.getBaseVersion());

        host.charger.dropLink();                              // the app reconnects by itself
        host.runUntil(() -> shown(R.id.disconnectLayout));
        // The app first shows its disconnect layout, then returns to the connection layout once it
        // has reconnected.
        host.runUntil(() -> shown(R.id.connectionLayout));

        BluetoothAdapter.getDefaultAdapter().disable();       // the user turns Bluetooth off
        // Turning the adapter off is not enough on its own; the app learns of it from this
        // state-change broadcast.
        host.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_TURNING_OFF)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        host.runUntil(() -> shown(R.id.disconnectLayout));
        host.current().onBackPressed();
        // Back from the loader returns to Control.
        host.runUntil(() -> host.current() instanceof ControlActivity);
    }
}
