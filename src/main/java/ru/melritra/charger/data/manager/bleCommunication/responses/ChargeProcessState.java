/*
 * Maps the one-byte charge process state code to an enum constant and picks the display string for
 * it, with the choice depending on the device WorkMode. getChargeProcessState decodes the byte
 * first, then that result and the current work mode go to getChargeProcessStateStringId.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import ru.melritra.charger.R;

public enum ChargeProcessState {
    OFF((byte) 0x00),
    PRE_CHARGE((byte) 0x01),
    BASE_MODE((byte) 0x02),
    SAVE((byte) 0x03),
    TEST((byte) 0x04),
    /**
     * Codes come in groups: 0x00 to 0x04 for the ordinary stages, 0x0A for the booster stage and
     * 0x14 to 0x1C for the TRAIN sequence; the gaps between them have no constant.
     */
    BOOSTER_MAIN_MODE((byte) 0x0A),
    TRAIN_CHECK((byte) 0x14),
    TRAIN_PRECHARGE((byte) 0x15),
    TRAIN_FIRST_CHARGE((byte) 0x16),
    TRAIN_DELAY_BEFORE_DISCHARGE((byte) 0x17),
    TRAIN_DISCHARGE((byte) 0x18),
    TRAIN_DELAY_BEFORE_FINAL_CHARGE((byte) 0x19),
    TRAIN_FINAL_CHARGE((byte) 0x1A),
    TRAIN_KEEP((byte) 0x1B),
    TRAIN_END((byte) 0x1C),;
    private byte value;

    ChargeProcessState(byte value) {
        this.value = value;
    }

    /**
     * Bytes with no match, for example 0x05, decode to OFF, so an unknown state is shown as off.
     */
    public static ChargeProcessState getChargeProcessState(byte value) {
        for (ChargeProcessState e : values()) {
            if (e.getValue() == value)
                return e;
        }
        return OFF;
    }

    /**
     * In booster mode only OFF, PRE_CHARGE and BOOSTER_MAIN_MODE have cases; every other state
     * breaks out and gets the final off string. In any other work mode, including null, OFF and
     * BOOSTER_MAIN_MODE have no case and also get the off string. For example, TRAIN_KEEP with
     * BOOSTER returns the off text, while TRAIN_KEEP with another mode returns the train keep
     * text. A null state throws NullPointerException.
     */
    public static int getChargeProcessStateStringId(ChargeProcessState state, WorkMode workMode) {
        if (workMode == WorkMode.BOOSTER)
            switch (state) {
                case OFF:
                    return R.string.text_main_title_charge_process_mode_booster_off;
                case BOOSTER_MAIN_MODE:
                case PRE_CHARGE:
                    return R.string.text_main_title_charge_process_mode_booster_on;
                default:
                    break;
            }
        else
            switch (state) {
                case PRE_CHARGE:
                    return R.string.text_main_title_charge_process_mode_precharge;
                case BASE_MODE:
                    return R.string.text_main_title_charge_process_mode_base_charge;
                case SAVE:
                    return R.string.text_main_title_charge_process_mode_storage;
                case TEST:
                    return R.string.text_main_title_charge_process_mode_test;
                case TRAIN_CHECK:
                    return R.string.text_main_title_charge_process_mode_train_check;
                case TRAIN_PRECHARGE:
                    return R.string.text_main_title_charge_process_mode_train_precharge;
                case TRAIN_FIRST_CHARGE:
                    return R.string.text_main_title_charge_process_mode_train_first_charge;
                case TRAIN_DELAY_BEFORE_DISCHARGE:
                    return R.string.text_main_title_charge_process_mode_train_delay_before_discharge;

                case TRAIN_DISCHARGE:
                    return R.string.text_main_title_charge_process_mode_train_discharge;

                case TRAIN_DELAY_BEFORE_FINAL_CHARGE:
                    return R.string.text_main_title_charge_process_mode_train_delay_before_final_charge;

                case TRAIN_FINAL_CHARGE:
                    return R.string.text_main_title_charge_process_mode_train_final_charge;

                case TRAIN_KEEP:
                    return R.string.text_main_title_charge_process_mode_train_keep;

                case TRAIN_END:
                    return R.string.text_main_title_charge_process_mode_train_end;
                default:
                    break;
            }

        return R.string.text_main_title_charge_process_mode_off;
    }

    public byte getValue() {
        return value;
    }
}
