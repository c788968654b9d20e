/*
 * Outer command codes that BleRequestPackageMaker writes into the command byte of a request frame.
 */
package ru.melritra.charger.data.manager.bleCommunication;

public enum BleRequestCommand {
    BLE_COMMAND((byte) 0x01),
    CP_COMMAND((byte) 0x05),
    GET_MODEM_WORK_MODE((byte) 0x17),
    GET_MANUFACTURE((byte) 0x19);

    private byte command;

    BleRequestCommand(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    /**
     * Scans the constants by code; any byte not listed, for example 0x02, gives null.
     */
    public static BleRequestCommand getRequestCommand(byte commandCode) {
        for (BleRequestCommand command : BleRequestCommand.values()) {
            if (command.getCommand() == commandCode) {
                return command;
            }
        }
        return null;
    }
}
