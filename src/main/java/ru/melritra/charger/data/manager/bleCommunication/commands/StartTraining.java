/*
 * Builds the request package that asks the device to start charging in a given mode. It is sent as
 * a CP_COMMAND with START_CHARGING and a single payload byte.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class StartTraining extends BaseCommand {

    /**
     * The cast keeps only the low byte of chargingMode, so a mode of 257 is sent as 1.
     */
    public StartTraining(int chargingMode) {
       requestPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(),
                                                                 BaseRequestCommand.START_CHARGING,
                                                                 new byte[]{(byte) chargingMode});
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
