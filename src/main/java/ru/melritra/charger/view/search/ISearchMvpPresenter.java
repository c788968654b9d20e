/*
 * Declares the calls the device search screen can make on its presenter: start or stop searching,
 * clear the list, and connect to, save, show details of or unbound a device.
 */
package ru.melritra.charger.view.search;

import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.model.FoundDeviceModel;

/**
 * Operations of the device search screen's presenter.
 */
public interface ISearchMvpPresenter {

    void clearDevices();

    void connect(FoundDeviceModel deviceModel);

    void saveBleDevice(SessionDevice device);

    void showInformation(FoundDeviceModel deviceModel);

    void startSearchDevices(boolean isPullToRefresh);

    void stopSearching();

    void unbound(FoundDeviceModel deviceModel);
}
