/*
 * Asks for manufacture data in a CP_COMMAND request. The GET_MANUFACTURE code byte is appended
 * after the caller's bytes, and the joined array goes through the two-argument makePackage, so the
 * code travels inside the payload.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;

public class GetBaseManufacture extends BaseCommand {

    public GetBaseManufacture(byte[] data) {
        super();
        // The code byte goes last, so a 2-byte data array gives a 3-byte payload: data[0],
        // data[1], then the code.
        byte[] requestData = ArrayUtils.getInstance().concatenateTwoByteArrays(data, new byte[]{BaseRequestCommand.GET_MANUFACTURE.getCommand()});
        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), requestData);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
