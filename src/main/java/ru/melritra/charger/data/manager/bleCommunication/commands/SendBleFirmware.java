/*
 * Frames the caller's bytes unchanged under BLE_COMMAND instead of the CP_COMMAND type that most
 * commands here use. Nothing is prepended or appended in this constructor.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class SendBleFirmware extends BaseCommand {

    public SendBleFirmware(byte[] data) {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.BLE_COMMAND;
    }
}
