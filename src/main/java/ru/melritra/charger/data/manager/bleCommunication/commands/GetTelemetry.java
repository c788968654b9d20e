/*
 * Requests telemetry of one type in a CP_COMMAND package tagged with the GET_TELEMETRY
 * sub-command. The type byte, passed through as given, is the whole payload.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class GetTelemetry extends BaseCommand {

    public GetTelemetry(byte type) {
        super();

        byte[] data = new byte[]{type};

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.GET_TELEMETRY, data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
