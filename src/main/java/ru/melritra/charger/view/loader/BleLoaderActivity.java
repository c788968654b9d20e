package ru.melritra.charger.view.loader;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.FirmwareFile;
import ru.melritra.charger.model.LoadFirmwareType;
import ru.melritra.charger.util.FileUtils;
import ru.melritra.charger.view.base.view.BaseMvpActivity;
import ru.melritra.charger.view.dialog.FirmwareSourceDialog;
import ru.melritra.charger.view.fileManager.models.FileItem;

/**
 * Loads a new firmware into a charger that waits in load mode. The user picks the firmware and
 * its source, checks its details and starts the update; the screen then follows the progress.
 */
public class BleLoaderActivity extends BaseMvpActivity<BleLoaderMvpView, BleLoaderPresenter<BleLoaderMvpView>>
        implements BleLoaderMvpView {

    @Inject
    BluetoothAdapter mBluetoothAdapter;
    @Inject
    BleLoaderPresenter presenter;

    @BindView(R.id.disconnectLayout)
    View disconnectLayout;
    @BindView(R.id.connectionLayout)
    View connectionLayout;
    @BindView(R.id.startLayout)
    View startLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.firmwareName)
    TextView firmwareName;
    @BindView(R.id.firmwareVersion)
    TextView firmwareVersion;
    @BindView(R.id.firmwareSize)
    TextView firmwareSize;
    @BindView(R.id.currentVersion)
    TextView currentVersion;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressValue)
    TextView progressValue;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ble_loader);
        setUpToolbar(true);
        setToolbarTitle(R.string.text_loader_title);
    }

    @OnClick(R.id.reconnectButton)
    void onReconnectClick() {
        presenter.connect();
    }

    @OnClick(R.id.baseFirmwareButton)
    void onBaseFirmwareClick() {
        showFirmwareSourceDialog(R.string.text_loader_base_firmware,
                Arrays.asList(LoadFirmwareType.BASE_FROM_FILEMANAGER, LoadFirmwareType.BASE_FROM_INTERNET));
    }

    @OnClick(R.id.bleFirmwareButton)
    void onBleFirmwareClick() {
        showFirmwareSourceDialog(R.string.text_loader_ble_firmware,
                Arrays.asList(LoadFirmwareType.BLE_FROM_FILEMANAGER, LoadFirmwareType.BLE_FROM_INTERNET));
    }

    @OnClick(R.id.startUpdateButton)
    void onStartUpdateClick() {
        presenter.startUpdate();
        showLoading(0);
    }

    @OnClick(R.id.startCancelButton)
    void onStartCancelClick() {
        showConnectionLayout();
    }

    @OnClick(R.id.cancelButton)
    void onCancelClick() {
        presenter.cancelUpdate();
        showConnectionLayout();
    }

    @Override
    public BleLoaderPresenter<BleLoaderMvpView> createPresenter() {
        return presenter;
    }

    /**
     * The presenter leaves for the control screen only while the charger is disconnected. A
     * charger that waits for a firmware would send the control screen straight back here, so in
     * any other state back stops a running update and closes the loader.
     */
    @Override
    public void onBackPressed() {
        if (presenter.requestBleState() == BleState.STATE_DISCONNECTED) {
            presenter.checkBackPressed();
        } else {
            presenter.cancelUpdate();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void showFirmwareSourceDialog(int titleRes, List<LoadFirmwareType> types) {
        FirmwareSourceDialog.newInstance(getString(titleRes), types, 0,
                (firmwareType, position) -> presenter.prepareForFindFirmware(firmwareType))
                .show(getSupportFragmentManager(), FirmwareSourceDialog.TAG);
    }

    /**
     * Shows one of the four layouts and hides the others.
     */
    private void showLayout(View layout) {
        disconnectLayout.setVisibility(layout == disconnectLayout ? View.VISIBLE : View.GONE);
        connectionLayout.setVisibility(layout == connectionLayout ? View.VISIBLE : View.GONE);
        startLayout.setVisibility(layout == startLayout ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(layout == progressLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * Files directly inside dir, without subdirectories. A missing or unreadable dir adds nothing.
     */
    private void addFiles(List<FileItem> items, File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) {
                items.add(new FileItem(file));
            }
        }
    }

    //region BleLoaderMvpView
    /**
     * The end of the update and the return to the base mode may both arrive, so the control
     * screen is opened only once.
     */
    @Override
    public void goToBleControlActivity() {
        if (isFinishing()) return;
        navigator.navigateToControlActivity(context);
        finish();
    }

    @Override
    public void showStopSending() {
        showConnectionLayout();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading(int position) {
        showLayout(progressLayout);
        progressBar.setProgress(position);
        progressValue.setText(getString(R.string.text_loader_progress, position, progressBar.getMax()));
    }

    @Override
    public void showDisconnectLayout() {
        showLayout(disconnectLayout);
    }

    @Override
    public void showConnectionLayout() {
        showLayout(connectionLayout);
    }

    @Override
    public void showStartUpdate(FirmwareFile firmware, Manufacture manufacture, int size) {
        showLayout(startLayout);
        firmwareName.setText(getString(R.string.text_loader_firmware_name, firmware.getName()));
        firmwareVersion.setText(getString(R.string.text_loader_firmware_version, new String(firmware.getVersion()).trim()));
        firmwareSize.setText(getString(R.string.text_loader_firmware_size, size));
        currentVersion.setText(getString(R.string.text_loader_current_version, manufacture.getBaseVersionString().trim()));
        progressBar.setMax(size);
    }

    /**
     * Lists the files of the app's firmware folder and of the Downloads folder with their sizes.
     * The chosen file goes to the presenter, which checks that it suits the charger.
     */
    @Override
    public void showFileManager() {
        File firmwareDirectory = FileUtils.getInstance().getFileSaveInExternalDirectory(this,
                FileUtils.getInstance().FIRMWARE_DIRECTORY, "firmware").getParentFile();
        List<FileItem> items = new ArrayList<>();
        addFiles(items, firmwareDirectory);
        addFiles(items, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        if (items.isEmpty()) {
            Toast.makeText(this, getString(R.string.text_loader_no_files, String.valueOf(firmwareDirectory)), Toast.LENGTH_LONG).show();
            return;
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getFileSize() + items.get(i).getFile().getName();
        }
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.text_loader_file_manager_title)
                .setItems(titles, (dialog, which) -> presenter.convertFirmwareFile(items.get(which).getFile()))
                .setNegativeButton(R.string.text_button_cancel, null)
                .show();
    }
    //endregion
}
