/*
 * Sends the caller's settings bytes unchanged as the payload of a CP_COMMAND package with the
 * SET_MAIN_SETTINGS sub-command. Their layout is not checked here.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class SetMainSettings extends BaseCommand {

    public SetMainSettings(byte[] data) {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.SET_MAIN_SETTINGS, data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
