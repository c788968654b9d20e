/*
 * Lists the one-byte inner command codes that BleRequestPackageMaker places as the first data byte
 * of a request, and looks a constant up from a byte.
 */
package ru.melritra.charger.data.manager.bleCommunication;

public enum BaseRequestCommand {
    CP_COMMAND((byte) 0x01),
    START_CHARGING((byte) 0x02),
    STOP_CHARGING((byte) 0x03),
    GET_TELEMETRY((byte) 0x04),
    SET_MAIN_PROFILE_SETTINGS((byte) 0x05),
    READ_PROFILE((byte) 0x06),
    SAVE_PROFILE((byte) 0x07),
    SET_MAIN_SETTINGS((byte) 0x08),
    SET_TIME((byte) 0x09),
    RESET_ADVANCE_SETTINGS((byte) 0x0A),
    RESET_SETTINGS((byte) 0x0B),
    UPDATE_FIRMWARE((byte) 0x0C),
    GET_LAST_EVENT_RECORD_ID((byte) 0x0D),
    GET_FIRST_WORK_RECORD_ID((byte) 0x0E),
    GET_EVENT_RECORDS((byte) 0x0F),
    GET_WORK_RECORDS((byte) 0x10),
    PING((byte) 0x12),
    GET_MAIN_FIRMWARE_VERSION((byte) 0x13),
    SET_PROFILE_MAIN_SETTINGS((byte) 0x14),
    GET_CURRENT_WORK_MODE((byte) 0x17),
    GET_MANUFACTURE((byte) 0x19);

    private byte command;

    BaseRequestCommand(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    /**
     * Returns null, not a fallback constant, when no code matches. The codes 0x11, 0x15, 0x16 and
     * 0x18 fall in the gaps of this list and give null, so callers must check the result.
     */
    public static BaseRequestCommand getRequestCommand(byte commandCode) {
        for (BaseRequestCommand command : BaseRequestCommand.values()) {
            if (command.getCommand() == commandCode) {
                return command;
            }
        }
        return null;
    }
}
