/*
 * Builds the request package that asks the device to stop charging: a CP_COMMAND carrying
 * STOP_CHARGING.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class StopCharging extends BaseCommand {
    public StopCharging() {
        // STOP_CHARGING goes out with a zero-length payload. The package is built once here and
        // kept in the inherited requestPackage field.
        requestPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(),
                                                                  BaseRequestCommand.STOP_CHARGING,
                                                                  new byte[]{});
    }
    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
