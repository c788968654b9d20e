/*
 * Requests one stored profile by number, sent as a single byte under the READ_PROFILE sub-command
 * of a CP_COMMAND package.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class ReadProfile extends BaseCommand {

    public ReadProfile(int profileNumber) {
        super();

        // Only the low 8 bits survive the cast, so 255 goes out as 0xFF and 256 as 0.
        byte[] data = new byte[]{(byte) profileNumber};

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.READ_PROFILE, data);
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
