/*
 * Wraps any command byte and payload into a request package, for commands without a class of their
 * own. The byte is resolved through BleRequestCommand.getRequestCommand, and the two-argument
 * makePackage then frames the payload.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class AnyExistCommand extends BaseCommand {

    public AnyExistCommand(byte command, byte[] data) {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(BleRequestCommand.getRequestCommand(command), data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return null;
    }
}
