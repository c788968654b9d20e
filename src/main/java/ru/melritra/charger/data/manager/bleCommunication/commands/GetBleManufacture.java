/*
 * Frames the caller's bytes unchanged as a GET_MANUFACTURE request. The constructor takes the
 * command type from getRequestCommand, so the package and the override always name the same type.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class GetBleManufacture extends BaseCommand {

    public GetBleManufacture(byte[] data) {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.GET_MANUFACTURE;
    }
}
