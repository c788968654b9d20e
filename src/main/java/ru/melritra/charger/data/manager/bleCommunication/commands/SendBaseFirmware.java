/*
 * Packs a firmware image into one CP_COMMAND payload, made of the caller's header bytes, the
 * BaseRequestCommand.CP_COMMAND code byte and then the firmware bytes. A large image goes out as
 * many 20-byte chunks through getCurrentSendBytes.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;

public class SendBaseFirmware extends BaseCommand {

    public SendBaseFirmware(byte[] data, byte[] firmware) {
        super();
        // Example: a 3-byte header and a 1000-byte image give a 1004-byte payload before framing.
        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), ArrayUtils.getInstance().concatenateThreeByteArrays(data, new byte[]{BaseRequestCommand.CP_COMMAND.getCommand()}, firmware));
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
