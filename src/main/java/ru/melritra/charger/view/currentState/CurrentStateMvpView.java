/*
 * Contract the presenter uses to drive the current-state screen: navigation, sending BLE commands,
 * reading connection state and manufacture data, checking visibility, and showing messages by
 * resource id.
 */
package ru.melritra.charger.view.currentState;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface CurrentStateMvpView<V> extends CustomMvpLceView<V> {
    void showChargeSettings();

    void showTrainSettings();

    void sendCommand(final BaseCommand command);

    void connect();

    BleState getBleState();

    Manufacture getBaseManufacture();

    Manufacture getBleManufacture();

    boolean isShowView();

    void showMessage(int messageId);
}
