/*
 * Builds a CP_COMMAND request for the last event record id. The request carries only the
 * GET_LAST_EVENT_RECORD_ID sub-command with an empty payload, so its bytes come from the maker's
 * framing alone.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class GetLastEventId extends BaseCommand {

    public GetLastEventId() {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.GET_LAST_EVENT_RECORD_ID, new byte[0]);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
