/*
 * Asks for the first work record id in a CP_COMMAND request with the GET_FIRST_WORK_RECORD_ID
 * sub-command. startId is sent as a short, with little-endian order requested.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import java.nio.ByteOrder;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.Converter;

public class GetFirstWorkRecordId extends BaseCommand {

    public GetFirstWorkRecordId(int startId) {
        super();

        // The int is cut to its low 16 bits, so 65536 goes out as 0 and 65537 as 1.
        byte[] data = Converter.getInstance().shortToByteArray((short) startId, ByteOrder.LITTLE_ENDIAN);

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.GET_FIRST_WORK_RECORD_ID, data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
