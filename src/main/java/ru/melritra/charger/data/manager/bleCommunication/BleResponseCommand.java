/*
 * Outer response command codes. Each is the matching BleRequestCommand code with its high bit set,
 * for example 0x01 answered by 0x81.
 */
package ru.melritra.charger.data.manager.bleCommunication;

public enum BleResponseCommand {
    BLE_COMMAND((byte)0x81),
    CP_COMMAND((byte)0x85),
    GET_MODEM_WORK_MODE((byte)0x97),
    GET_MANUFACTURE((byte)0x99);

    private byte type;

    BleResponseCommand(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * An unmatched byte gives null here, unlike BaseResponseCommand, which falls back to
     * UNKNOWN_ERROR.
     */
    public static BleResponseCommand getBleResponseType(byte responseType) {
        for(BleResponseCommand command: BleResponseCommand.values()) {
            if(command.getType() == responseType) {
                return command;
            }
        }
        return null;
    }
}
