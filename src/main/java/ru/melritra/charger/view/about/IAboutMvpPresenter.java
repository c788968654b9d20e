/*
 * Presenter-side contract for showing or hiding the lost-connection error and reading the current
 * BLE state.
 */
package ru.melritra.charger.view.about;

import ru.melritra.charger.model.BleState;

public interface IAboutMvpPresenter {

    void hideLostConnectionLayout();

    BleState requestBleState();

    void setLostConnectionLayout();
}
