/*
 * Sends settings for one profile in a CP_COMMAND package with the SET_PROFILE_MAIN_SETTINGS
 * sub-command. The profile id, cut to one byte, is placed before the caller's bytes.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;
import ru.melritra.charger.util.ArrayUtils;

public class SetProfileMainSettings extends BaseCommand {

    public SetProfileMainSettings(int profileId, byte[] data) {
        super();

        // For profile 2 and 6 data bytes, the payload is 7 bytes starting with 0x02; an id of 258
        // would also give 0x02.
        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.SET_PROFILE_MAIN_SETTINGS, ArrayUtils.getInstance().concatenateTwoByteArrays(new byte[]{(byte) profileId}, data));
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
