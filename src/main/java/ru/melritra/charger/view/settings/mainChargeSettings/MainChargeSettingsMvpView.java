package ru.melritra.charger.view.settings.mainChargeSettings;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

/**
 * Operations the presenter can call on the main charge settings screen, including Bluetooth access
 * and navigation.
 */
public interface MainChargeSettingsMvpView<V> extends CustomMvpLceView<V> {

    void connect();

    BleState getBleState();

    Manufacture getBaseManufacture();

    Manufacture getBleManufacture();

    /**
     * Reports whether the fragment is currently resumed and not hidden.
     */
    boolean isShowView();

    void sendCommand(BaseCommand baseCommand);

    void showCurrentState();

    void showAdvancedSettings();

    void showMessage(int resId);
}
