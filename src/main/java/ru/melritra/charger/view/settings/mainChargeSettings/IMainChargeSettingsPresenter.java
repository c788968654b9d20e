/*
 * Declares what a main charge settings screen asks of its presenter: toggling the connection
 * layouts, loading the profile, reading the BLE state, and two actions that take levels and a mode
 * as bytes.
 */
package ru.melritra.charger.view.settings.mainChargeSettings;

import ru.melritra.charger.model.BleState;

public interface IMainChargeSettingsPresenter {
    void hideLostConnectionLayout();

    void loadTelemetry();

    void setLostConnectionLayout();

    BleState requestBleState();

    void startChargeWithMainSettings(byte upLevel, byte downLevel, byte startCharge, byte OutputMode);

    void checkAdvSettings(byte upLevel, byte downLevel, byte startCharge, byte mode);
}
