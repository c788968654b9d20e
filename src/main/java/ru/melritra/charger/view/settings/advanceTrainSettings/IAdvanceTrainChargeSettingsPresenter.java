/*
 * Presenter operations the settings screen calls for loading the profile, resetting, starting a
 * charge with edited items, and showing or clearing the connection-loss state.
 */
package ru.melritra.charger.view.settings.advanceTrainSettings;

import java.util.List;

import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;

public interface IAdvanceTrainChargeSettingsPresenter {

    void hideLostConnectionLayout();

    void loadTelemetry();

    BleState requestBleState();

    void resetSettings();

    void setLostConnectionLayout();

    void startChargeWithAdvanceSettings(List<ItemViewModel> viewModels);
}
