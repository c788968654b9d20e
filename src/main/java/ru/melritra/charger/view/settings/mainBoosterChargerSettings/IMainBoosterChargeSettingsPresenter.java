/*
 * Presenter operations for the booster charge settings screen: showing or hiding the
 * lost-connection layout, loading telemetry, starting the booster with edited items and reading
 * the BLE state.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import java.util.List;

import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;

public interface IMainBoosterChargeSettingsPresenter {

    void hideLostConnectionLayout();

    void loadTelemetry();

    void setLostConnectionLayout();

    void startBoosterWithMainSettings(List<ItemViewModel> items);

    BleState requestBleState();
}
