/*
 * Extends the load, content and error view contract with this screen's calls: closing the window,
 * reading BleState, connecting, sending a command and showing a message.
 */
package ru.melritra.charger.view.chart.finishTrainChart;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface FinishTrainChartMvpView<V> extends CustomMvpLceView<V> {
    void closeWindow();

    boolean isShowView();

    BleState getBleState();

    void connect();

    void sendCommand(BaseCommand command);

    void showMessage(int messageResourceId);
}
