/*
 * Contract the settings presenter drives: on top of LCE display, the view exposes BLE state and
 * manufacture data, sends commands, shows resource messages, reports whether it is visible,
 * reconnects and opens the main screen.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

public interface AdvanceMainChargeSettingsMvpView<V> extends CustomMvpLceView<V> {

  public Manufacture getBaseManufacture();

  public Manufacture getBleManufacture();

  public BleState getBleState();

  void showMessage(int message);

  boolean isShowView();

  void sendCommand(BaseCommand cmd);


  void showMainActivity();

  void connect();
}
