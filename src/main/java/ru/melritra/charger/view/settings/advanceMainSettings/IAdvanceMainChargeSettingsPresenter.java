/*
 * Operations the settings view calls on its presenter: reading the profile, resetting, starting a
 * charge from edited rows, and showing connection state.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

import java.util.List;

import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;

public interface IAdvanceMainChargeSettingsPresenter {

    void hideLostConnectionLayout();

    void loadTelemetry();

    BleState requestBleState();

    void resetSettings();

    void setLostConnectionLayout();

    void startChargeWithAdvanceSettings(List<ItemViewModel> items);
}
