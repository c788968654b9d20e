/*
 * Starts charging with a chosen profile. The profile id becomes the single payload byte under the
 * START_CHARGING sub-command of a CP_COMMAND package.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class StartCharging extends BaseCommand {

    public StartCharging(int profileId) {
        super();

        // The cast keeps only the low 8 bits, so 254 yields the same byte as StartBooster's id and
        // 256 becomes 0.
        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.START_CHARGING, new byte[]{(byte) profileId});
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
