package ru.melritra.charger.view.loader;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.FirmwareFile;

/**
 * Firmware loader screen. The presenter casts it to an Activity to ask for the storage
 * permissions, so only an activity may implement it.
 */
public interface BleLoaderMvpView extends MvpView {

    void goToBleControlActivity();

    /**
     * The charger stopped taking the firmware.
     */
    void showStopSending();

    /**
     * resId is a string resource id, not literal text.
     */
    void showMessage(int resId);

    /**
     * position is the number of the firmware message being sent, out of the size given to
     * showStartUpdate.
     */
    void showLoading(int position);

    void showDisconnectLayout();

    void showConnectionLayout();

    /**
     * size is the number of firmware messages to send.
     */
    void showStartUpdate(FirmwareFile firmware, Manufacture manufacture, int size);

    /**
     * Lets the user pick a firmware file, which goes to the presenter's convertFirmwareFile.
     */
    void showFileManager();
}
