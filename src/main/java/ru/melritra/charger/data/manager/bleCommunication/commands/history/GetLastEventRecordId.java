/*
 * Builds a request package that sends the GET_TELEMETRY subcommand under CP_COMMAND with no
 * parameter bytes.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands.history;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;

public class GetLastEventRecordId extends BaseCommand {

    /**
     * The package is assembled once, at construction, from getRequestCommand(). Its command kind
     * is whatever that override returns, here CP_COMMAND.
     */
    public GetLastEventRecordId() {
        requestPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(),
                                                                  BaseRequestCommand.GET_TELEMETRY,
                                                                  new byte[]{});
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
