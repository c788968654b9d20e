/*
 * Enum for the one-byte keep mode code, with a lookup from the raw byte.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public enum KeepMode {
    OFF((byte) 0x00),
    SAVE_VOLTAGE((byte) 0x01),
    REPEAT_CHARGE((byte) 0x02);
    private byte value;

    KeepMode(byte value) {
        this.value = value;
    }

    /**
     * Returns null for any byte outside 0x00 to 0x02; callers must check before switching on the
     * result.
     */
    public static KeepMode getKeepMode(byte value) {
        for (KeepMode e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return null;
    }

    public byte getValue() {
        return value;
    }
}
