/*
 * Sends settings for one profile in a CP_COMMAND package with the SET_MAIN_PROFILE_SETTINGS
 * sub-command. The profile id, cut to one byte, is placed before the caller's bytes.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;

public class SetMainProfileSettings extends BaseCommand {

    public SetMainProfileSettings(int profileId, byte[] data) {
        super();

        // For profile 3 and 10 data bytes, the payload is 11 bytes starting with 0x03; ids above
        // 255 keep only their low 8 bits.
        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.SET_MAIN_PROFILE_SETTINGS, ArrayUtils.getInstance().concatenateTwoByteArrays(new byte[]{(byte) profileId}, data));
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
