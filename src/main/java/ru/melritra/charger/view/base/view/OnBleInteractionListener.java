/*
 * Declares the calls that a holder of the Ble link offers: sending a BaseCommand, reading the
 * BleState and an int device mode, connecting and disconnecting, and returning two separate
 * Manufacture records.
 */
package ru.melritra.charger.view.base.view;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;

public interface OnBleInteractionListener {

    void write(BaseCommand command);

    BleState getBleState();

    void tryConnect();

    void tryDisconnect();

    int getDeviceMode();

    Manufacture getBleManufacture();

    Manufacture getBaseManufacture();
}
