/*
 * Maps the one-byte charge mode code to an enum constant and to its display string resource; the
 * codes are sparse, and 0x05 has no constant.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import ru.melritra.charger.R;

public enum  ChargeMode {
    CONST_CURRENT_CHARGE((byte) 0x00),
    USUAL_CHARGE((byte) 0x01),
    ASYM_PULSE_CURRENT_CHARGE((byte) 0x02),
    POWER_SUPPLY((byte) 0x03),
    SERVICE((byte) 0x04),
    RECOVERY((byte) 0x06),
    BATTERY_CAPACITY_MEASUREMENT((byte) 0x07);
    private byte value;

    ChargeMode(byte value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn; bytes with no match, including 0x05 and anything above 0x07,
     * return null, unlike BatteryType, which falls back to a default.
     */
    public static ChargeMode getChargeMode(byte value) {
        for (ChargeMode e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return null;
    }

    /**
     * Passing null throws NullPointerException at the switch. The default branch is reached only
     * by a constant that has no case, so a newly added mode shows the undefined-event string until
     * a case is written for it.
     */
    public static int getChargeModeStringId(ChargeMode mode) {
        switch (mode) {
            case CONST_CURRENT_CHARGE:
                return R.string.text_main_settings_charge_mode_const_current;
            case USUAL_CHARGE:
                return R.string.text_main_settings_charge_mode_usual_charge;
            case ASYM_PULSE_CURRENT_CHARGE:
                return R.string.text_main_settings_charge_mode_asym_pulse;
            case POWER_SUPPLY:
                return R.string.text_main_settings_charge_mode_power_supply;
            case SERVICE:
                return R.string.text_main_settings_charge_mode_service;
            case RECOVERY:
                return R.string.text_main_settings_charge_mode_recovery;
            case BATTERY_CAPACITY_MEASUREMENT:
                return R.string.text_main_settings_charge_battery_capacity_measurement;
            default:
                return R.string.event_title_undef;
        }
    }

    public byte getValue() {
        return value;
    }
}
