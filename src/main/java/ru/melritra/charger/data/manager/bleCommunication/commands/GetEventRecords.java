/*
 * Requests a batch of event records in a CP_COMMAND package tagged with the GET_EVENT_RECORDS
 * sub-command. The start id, the count and the flag are each converted to bytes, with
 * little-endian order requested for the numbers, and joined into one payload in that order.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import java.nio.ByteOrder;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.Converter;

public class GetEventRecords extends BaseCommand {

    public GetEventRecords(long startId, int packageNumber, byte flag) {
        super();

        // Only the low 32 bits of startId are kept, so a long beyond the int range wraps before it
        // is sent.
        byte[] startIdBytes = Converter.getInstance().intToByteArray((int) startId, ByteOrder.LITTLE_ENDIAN);
        // The count is cut to 16 bits, so 70000 would go out as 4464.
        byte[] packageNumberBytes = Converter.getInstance().shortToByteArray((short) packageNumber, ByteOrder.LITTLE_ENDIAN);
        byte[] flagBytes = new byte[]{flag};

        // The payload order is start id, then count, then the flag byte last.
        byte[] data = ArrayUtils.getInstance().concatenateThreeByteArrays(startIdBytes, packageNumberBytes, flagBytes);

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.GET_EVENT_RECORDS, data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
