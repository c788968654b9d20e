/*
 * Builds a CP_COMMAND request with the RESET_SETTINGS sub-command and an empty payload. The
 * constructor takes no arguments, so every request it builds carries the same sub-command.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class ResetSettings extends BaseCommand {

    public ResetSettings() {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.RESET_SETTINGS, new byte[0]);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
