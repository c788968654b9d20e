/*
 * Declares what the train charge settings screen asks of its presenter: showing or hiding the
 * lost-connection layout, loading telemetry, sending the four settings bytes, and reading the BLE
 * state.
 */
package ru.melritra.charger.view.settings.mainTrainChargeSettings;

import ru.melritra.charger.model.BleState;

public interface IMainTrainChargeSettingsPresenter {

    void setLostConnectionLayout();

    void hideLostConnectionLayout();

    void checkAdvSettings(byte currentAmperage,byte defaultCharge,byte chargeMode,byte automaticRecovery);

    void loadTelemetry();

    void startTrainWithMainSettings(byte currentAmperage,byte defaultCharge,byte chargeMode,byte automaticRecovery);

    BleState requestBleState();
}
