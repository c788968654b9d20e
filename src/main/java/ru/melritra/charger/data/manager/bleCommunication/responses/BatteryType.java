/*
 * Maps the one-byte battery type code to an enum constant and to the Android string resource shown
 * for it; decoding and choosing the display text are separate static steps.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import ru.melritra.charger.R;

public enum BatteryType {
    WET((byte) 0x00),
    GEL((byte) 0x01),
    AGM((byte) 0x02),
    MF((byte) 0x03);
    private byte value;

    BatteryType(byte value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn; a byte with no match, such as 0x04, gives WET rather than
     * null, so an unknown code looks the same as 0x00.
     */
    public static BatteryType getBatteryType(byte value) {
        for (BatteryType e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return WET;
    }

    /**
     * Passing null throws NullPointerException at the switch.
     */
    public static int getBatteryTypeStringId(BatteryType type) {
        switch (type) {
            case WET:
                return R.string.text_main_title_battery_type_wet;
            case GEL:
                return R.string.text_main_title_battery_type_helium;

            case AGM:
                return R.string.text_main_title_battery_type_agm;

            case MF:
                return R.string.text_main_title_battery_type_mf;
            default:
                return R.string.event_title_undef;
        }
    }

    public byte getValue() {
        return value;
    }
}
