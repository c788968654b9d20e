/*
 * Enum for the one-byte discharge mode code, with a lookup from the raw byte.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public enum DischargeMode {
    AUTO((byte) 0x00),
    MANUAL((byte) 0x01),
    ;
    private byte value;

    DischargeMode(byte value) {
        this.value = value;
    }

    /**
     * Bytes with no match fall back to AUTO rather than null.
     */
    public static DischargeMode getChargeMode(byte value) {
        for (DischargeMode e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return AUTO;
    }


    public byte getValue() {
        return value;
    }
}
