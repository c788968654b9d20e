/*
 * View contract for the device-info dialog: show it for one found device, or close it.
 */
package ru.melritra.charger.view.search.dialog;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ru.melritra.charger.model.FoundDeviceModel;

public interface DeviceInfoMvpView extends MvpView {


  public void closeDialog();

  void showDialog(FoundDeviceModel foundDeviceModel);

}
