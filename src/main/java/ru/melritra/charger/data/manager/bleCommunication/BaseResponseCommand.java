/*
 * Names the one-byte response codes and converts a received byte back to a constant. Each code is
 * the matching BaseRequestCommand code with its high bit set, for example 0x02 answered by 0x82,
 * and EVENTS and UNKNOWN_ERROR are added to these.
 */
package ru.melritra.charger.data.manager.bleCommunication;

public enum BaseResponseCommand {
    TEST_COMMAND((byte) 0x81),
    START_CHARGING((byte) 0x82),
    STOP_CHARGING((byte) 0x83),
    GET_TELEMETRY((byte) 0x84),
    SET_MAIN_PROFILE_SETTINGS((byte) 0x85),
    READ_PROFILE((byte) 0x86),
    SAVE_PROFILE((byte) 0x87),
    SET_MAIN_SETTINGS((byte) 0x88),
    SET_TIME((byte) 0x89),
    RESET_ADVANCE_SETTINGS((byte) 0x8A),
    RESET_SETTINGS((byte) 0x8B),
    UPDATE_FIRMWARE((byte) 0x8C),
    GET_LAST_EVENT_RECORD_ID((byte) 0x8D),
    GET_FIRST_WORK_RECORD_ID((byte) 0x8E),
    GET_EVENT_RECORDS((byte) 0x8F),
    GET_WORK_RECORDS((byte) 0x90),
    PING((byte) 0x92),
    GET_MAIN_FIRMWARE_VERSION((byte) 0x93),
    SET_PROFILE_MAIN_SETTINGS((byte)0x94),
    GET_CURRENT_WORK_MODE((byte) 0x97),
    GET_MANUFACTURE((byte) 0x99),
    EVENTS((byte) 0xFF),
    UNKNOWN_ERROR((byte) 0xF1);

    private byte type;

    BaseResponseCommand(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Both sides are signed bytes, so 0x82 is compared as -126 on each side and still matches. An
     * unmatched byte returns UNKNOWN_ERROR instead of null.
     */
    public static BaseResponseCommand getBaseResponseType(byte responseType) {
        for(BaseResponseCommand command: BaseResponseCommand.values()){
            if (command.getType() == responseType)
                return command;
        }

        return UNKNOWN_ERROR;
    }
}
