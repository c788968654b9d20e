/*
 * Enum for the one-byte precharge mode code, with a lookup from the raw byte.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public enum PreChargeMode {
    OFF((byte) 0x00),
    CONST_CURRENT((byte) 0x01),
    ASYM_CURRENT((byte) 0x02),
    DEEP_DISCHARGE((byte) 0x03),
    DEEP_DISCHARGE_WITH_CONTROL_VOLTAGE((byte) 0x04);
    private byte value;

    PreChargeMode(byte value) {
        this.value = value;
    }

    /**
     * Bytes with no match, for example 0x05, decode to OFF rather than null.
     */
    public static PreChargeMode getPreChargeMode(byte value) {
        for (PreChargeMode e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return OFF;
    }

    public byte getValue() {
        return value;
    }
}
