/*
 * Frames the caller's bytes followed by the START_CHARGING code byte as a CP_COMMAND payload. It
 * uses the two-argument makePackage, so the code travels inside the payload rather than as a
 * separate sub-command argument.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;

public class ResetLoadState extends BaseCommand {

    public ResetLoadState(byte[] data) {
        super();

        // With data of length n, the payload has n + 1 bytes and the appended code comes last.
        byte[] concatenateData = ArrayUtils.getInstance().concatenateTwoByteArrays(data, new byte[]{BaseRequestCommand.START_CHARGING.getCommand()});
        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), concatenateData);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
