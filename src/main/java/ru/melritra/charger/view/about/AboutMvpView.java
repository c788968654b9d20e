/*
 * Contract AboutPresenter uses to reach the screen: besides the inherited loading, content and
 * error calls, it asks for BLE state and manufacture records, sends commands and shows short
 * messages.
 */
package ru.melritra.charger.view.about;

import androidx.annotation.StringRes;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface AboutMvpView<V> extends CustomMvpLceView<V> {

    void connect();

    Manufacture getBaseManufacture();

    Manufacture getBleManufacture();

    BleState getBleState();

    void sendCommand(BaseCommand command);

    void showMessage(@StringRes int stringRes);

}
