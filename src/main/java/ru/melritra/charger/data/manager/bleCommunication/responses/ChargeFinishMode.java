/*
 * Enum for the one-byte charge finish code, with a lookup from the raw byte.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public enum ChargeFinishMode {
    BY_VOLTAGE((byte) 0x00),
    BY_AMPERAGE((byte) 0x01),
    ;
    private byte value;

    ChargeFinishMode(byte value) {
        this.value = value;
    }

    /**
     * Returns null for any byte other than 0x00 or 0x01, so callers must check the result.
     */
    public static ChargeFinishMode getChargeFinishMode(byte value) {
        for (ChargeFinishMode e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return null;
    }

    public byte getValue() {
        return value;
    }
}
