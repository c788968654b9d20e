/*
 * Starts charging with a fixed profile through a CP_COMMAND START_CHARGING request. Its single
 * payload byte is BOOSTER_PROFILE_ID, where StartCharging uses a profile id chosen by the caller.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BaseRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackageMaker;

public class StartBooster extends BaseCommand {

    /**
     * 0xfe does not fit a signed byte, so the cast stores it as -2; the bit pattern sent is still
     * 0xFE.
     */
    private final byte BOOSTER_PROFILE_ID = (byte) 0xfe;


    public StartBooster() {
        super();

        BleRequestPackage dataPackage = new BleRequestPackageMaker().makePackage(getRequestCommand(), BaseRequestCommand.START_CHARGING, new byte[]{BOOSTER_PROFILE_ID});
        requestPackage = dataPackage;
    }

    @Override
    public BleRequestCommand getRequestCommand() {
        return BleRequestCommand.CP_COMMAND;
    }
}
