/*
 * Enum for the one-byte post-charge mode code, with a lookup from the raw byte.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

public enum PostChargeMode {
    OFF((byte) 0x00),
    PRECHARGE((byte) 0x01),
    BASE_CHARGE((byte) 0x02),
    STORAGE((byte) 0x03),
    ;
    private byte value;

    PostChargeMode(byte value) {
        this.value = value;
    }

    /**
     * Bytes with no match decode to OFF, so an unknown code cannot be told apart from 0x00.
     */
    public static PostChargeMode getPostChargeMode(byte value) {
        for (PostChargeMode e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return OFF;
    }


    public byte getValue() {
        return value;
    }
}
