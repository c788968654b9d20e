/*
 * Requests a batch of work records in a CP_COMMAND package tagged with the GET_WORK_RECORDS
 * sub-command. The start id, the count and the flag are converted, with little-endian order
 * requested for the numbers, and joined into one payload in that order.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import java.nio.ByteOrder;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.Converter;

public class GetWorkRecords extends BaseCommand {

    public GetWorkRecords(long startId, int packageNumber, byte flag) {
        super();

        // Only the low 32 bits of startId survive the cast, so a long beyond the int range wraps.
        byte[] startIdBytes = Converter.getInstance().intToByteArray((int) startId, ByteOrder.LITTLE_ENDIAN);
        // The count is cut to 16 bits, so 70000 would be sent as 4464.
        byte[] packageNumberBytes = Converter.getInstance().shortToByteArray((short) packageNumber, ByteOrder.LITTLE_ENDIAN);
        byte[] flagBytes = new byte[]{flag};

        // The payload order is start id, then count, then the single flag byte last.
        byte[] data = ArrayUtils.getInstance().concatenateThreeByteArrays(startIdBytes, packageNumberBytes, flagBytes);

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.GET_WORK_RECORDS, data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
