/*
 * View contract for the booster charge settings screen. It extends the custom LCE view with BLE
 * access (connect, state, manufacture info and command sending), a check for whether the screen is
 * visible, and hooks for navigation and messages. This lets the presenter drive both the device
 * and the screen through one interface.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import androidx.annotation.StringRes;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface MainBoosterChargeSettingsMvpView<V>
        extends CustomMvpLceView<V> {

    void connect();

    Manufacture getBaseManufacture();

    Manufacture getBleManufacture();

    BleState getBleState();

    boolean isShowView();

    void sendCommand(BaseCommand command);

    void showAdvancedSettings();

    void showCurrentState();

    void showMessage(@StringRes int messageRes);

}
