/*
 * Declares what the history screen offers its presenter beyond the base loading, content and error
 * states: clearing rows, BLE connection and commands, device manufacture data, visibility,
 * messages and chart navigation.
 */
package ru.melritra.charger.view.history;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface HistoryMvpView<V> extends CustomMvpLceView<V> {
    void clearData();

    void connect();

    Manufacture getBaseManufacture();

	Manufacture getBleManufacture();

	BleState getBleState();

	boolean isShowView();

	void sendCommand(BaseCommand command);

    void showMessage(int messageId);

    void startChart();

    void startTrainChart();
}
