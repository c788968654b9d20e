/*
 * Declares the presenter calls a current-state screen makes: charge, booster and train commands,
 * the lost-connection layout, data and telemetry loading, and a BLE state query.
 */
package ru.melritra.charger.view.currentState;

import ru.melritra.charger.model.BleState;

public interface ICurrentStatePresenter {

    void startCharging();
    void stopCharging();
    void startBooster();
    void setLostConnectionLayout();
    void hideLostConnectionLayout();
    void startTrain();
    void loadData();
    BleState requestBleState();
    void stopLoadTelemetry();

}
