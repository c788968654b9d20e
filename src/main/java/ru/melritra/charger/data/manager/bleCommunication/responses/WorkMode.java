/*
 * Maps the charger's work-mode byte to enum constants, and each constant to an Android string
 * resource id for the main title; UNDEF, at -1, is returned for any byte that matches no mode.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import ru.melritra.charger.R;

public enum WorkMode{

    OFF((byte)0),
    CHARGE((byte)1),
    BOOSTER((byte)2),
    DISCHARGE((byte)3),
    RECOVER((byte)4),
    TRAIN((byte)5),
    UNDEF((byte)(-1));

    private byte value;

    WorkMode(byte value){
        this.value = value;
    }

    /**
     * Scans values() in declaration order and returns the first match; for example 3 gives
     * DISCHARGE, while 9 matches nothing and gives UNDEF, so the result is never null.
     */
    public static WorkMode getWorkMode(byte value){

        for (WorkMode workMode : WorkMode.values())
            if (workMode.getValue() == value)
                return workMode;

        return UNDEF;
    }

    public byte getValue(){
        return value;
    }

    public static int getWorkModeStringId(WorkMode workMode){

        // Null and UNDEF share the 'under' string, and the default branch returns it too, so any
        // constant without its own case also falls back to it.
        if (workMode == null || workMode == UNDEF)
            return R.string.text_main_title_work_mode_under;

        switch (workMode){

            case OFF:
                return R.string.text_main_title_work_mode_off;

            case CHARGE:
                return R.string.text_main_title_work_mode_charge;

            case BOOSTER:
                return R.string.text_main_title_work_mode_booster;

            case DISCHARGE:
                return R.string.text_main_title_work_mode_discharge;

            case RECOVER:
                return R.string.text_main_title_work_mode_recover;

            case TRAIN:
                return R.string.text_main_title_work_mode_train;

            default:
                return R.string.text_main_title_work_mode_under;
        }

    }

}
