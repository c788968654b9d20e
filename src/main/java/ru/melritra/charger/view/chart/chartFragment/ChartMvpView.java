/*
 * Declares what the presenter may ask of the chart screen beyond the loading, content and error
 * states: send BLE commands, connect, read the BLE state, show a message, close the window and
 * report whether the view is shown.
 */
package ru.melritra.charger.view.chart.chartFragment;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface ChartMvpView<V> extends CustomMvpLceView<V> {

    void sendCommand(BaseCommand command);

    void connect();

    BleState getBleState();

    void showMessage(int msgId);

    void closeWindow();

    boolean isShowView();
}
