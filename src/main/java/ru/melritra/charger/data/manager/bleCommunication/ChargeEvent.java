/*
 * Maps one-byte event codes to enum constants, and each constant to a drawable id and a title
 * string id from the app's resources. get turns a code into a constant, with UNDEF as the
 * fallback. getImageId and getTitleStringId turn that constant into UI resources, and both handle
 * null and UNDEF before their switch. Real codes run from 1 to 56 with no gaps, so adding an event
 * needs a new constant plus a case in each switch. A constant without a case falls to the default
 * branch and shows the undefined icon and title.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import ru.melritra.charger.R;

/**
 * Each constant pairs with one distinct byte code; lookup in get goes by that code, not by ordinal
 * or declaration order.
 */
public enum ChargeEvent {
    /**
     * UNDEF's -1 lies outside the 1 to 56 range of the other codes; get returns it for any
     * unmatched value, and both resource lookups map it to the undef resources.
     */
    UNDEF((byte)-1),
    START_CHARGING((byte)1),
    START_CHARGING_FROM_MOBILE((byte)2),
    STOP_CHARGING((byte)3),
    STOP_CHARGING_FROM_MOBILE((byte)4),
    STOP_CHARGING_WITH_TIMEOUT((byte)5),
    FULL_CHARGE((byte)6),
    POLARITY_REVERSAL((byte)7),
    BATTERY_OFF((byte)8),
    PRELOAD_MODE((byte)9),
    MAIN_MODE((byte)10),
    SAVE_MODE((byte)11),
    START_BOOSTER((byte)12),
    START_BOOSTER_FROM_MOBILE((byte)13),
    STOP_BOOSTER((byte)14),
    STOP_BOOSTER_FROM_MOBILE((byte)15),
    STOP_BOOSTER_WITH_TIMEOUT((byte)16),
    OVERLOAD((byte)17),
    START_DISCHARGE((byte)18),
    START_DISCHARGE_FROM_MOBILE((byte)19),
    STOP_DISCHARGE((byte)20),
    STOP_DISCHARGE_FROM_MOBILE((byte)21),
    DISCHARGE_FINISH((byte)22),
    START_RECOVERY((byte)23),
    START_RECOVERY_FROM_MOBILE((byte)24),
    STOP_RECOVERY((byte)25),
    STOP_RECOVERY_FROM_MOBILE((byte)26),
    STOP_RECOVERY_WITH_TIMEOUT((byte)27),
    RECOVERY_FINISH((byte)28),
    OVERHEAT((byte)29),
    /**
     * The four OTHER_REASON stops, codes 30 to 33, share both icon and title with the plain stop
     * of the same mode, so the screen shows them the same way.
     */
    STOP_CHARGE_WITH_OTHER_REASON((byte)30),
    STOP_BOOSTER_WITH_OTHER_REASON((byte)31),
    STOP_DISCHARGE_WITH_OTHER_REASON((byte)32),
    STOP_RECOVERY_WITH_OTHER_REASON((byte)33),

    START_TEST_MODE((byte)34),
    /**
     * The two reload events, codes 35 and 36, both use the start-charging icon but each has its
     * own title.
     */
    SAVE_MODE_RELOAD((byte)35),
    DISCHARGE_RELOAD((byte)36),

    /**
     * The three _EXIT events, codes 37 to 39, reuse the icon of POLARITY_REVERSAL, OVERLOAD and
     * OVERHEAT respectively, while their titles are separate.
     */
    POLARITY_REVERSAL_EXIT((byte)37),
    OVERLOAD_EXIT((byte)38),
    OVERHEAT_EXIT((byte)39),
    OVERLOAD_OFF((byte)40),
    BATTERY_IS_DAMAGED((byte)41),
    STOP_BY_SHORT_CIRCUIT((byte)42),
    START_DISCHARGE_IN_TEST((byte)43),

    /**
     * Codes 44 to 52 each get a dedicated train icon and title, with no sharing inside this group.
     */
    START_TRAIN_WITH_KEYBOARD((byte)44),
    START_TRAIN_WITH_MOBILE((byte)45),
    STOP_TRAIN_WITH_KEYBOARD((byte)46),
    STOP_TRAIN_WITH_MOBILE((byte)47),
    STOP_TRAIN_WITH_OTHER_REASON((byte)48),
    FIRST_CHARGE_IN_TRAIN_FINISHED((byte)49),
    DISCHARGE_IN_TRAIN_FINISHED((byte)50),
    FINISHING_CHARGE_IN_TRAIN_FINISHED((byte)51),
    STOP_TRAIN_BY_TIMEOUT((byte)52),

    /**
     * EXTENDED_INFO, code 53, has no case in either switch, so it falls to default and gets
     * charge_event_undef and event_title_undef, the same as UNDEF.
     */
    EXTENDED_INFO((byte)53),
    FIRST_CHARGE_IN_TRAIN_STARTED((byte)54),

    /**
     * The save-mode booster pair splits its icons: start uses start_booster, while stop uses the
     * save_mode icon rather than stop_booster.
     */
    START_BOOSTER_IN_SAVE_MODE((byte)55),
    STOP_BOOSTER_IN_SAVE_MODE((byte)56),
    ;

    /**
     * The code carried by each constant; only the constructor assigns it.
     */
    private byte type;

    ChargeEvent(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Scans values() linearly and compares each byte code with the int argument after widening, so
     * a code read as a signed byte can be passed directly. Examples: get(6) gives FULL_CHARGE,
     * get(0) or get(57) falls through to UNDEF, and get(-1) returns UNDEF by matching it.
     */
    public static ChargeEvent get(int type){
        for (ChargeEvent item : values()) {
            if(item.getType() == type){
                return item;
            }
        }
        return UNDEF;
    }

    /**
     * Returns a drawable resource id. Null and UNDEF are answered before the switch because
     * switching on a null enum reference throws NullPointerException.
     */
    public static int getImageId(ChargeEvent event){
        if(event == null || event == UNDEF)
            return R.drawable.charge_event_undef;
        switch (event){
            case START_CHARGING:
                return R.drawable.charge_event_start_charging;
            case START_CHARGING_FROM_MOBILE:
                return R.drawable.charge_event_start_charging_mobile;
            case STOP_CHARGING:
                return R.drawable.charge_event_stop_charging;
            case STOP_CHARGING_FROM_MOBILE:
                return R.drawable.charge_event_stop_charging_mobile;
            case STOP_CHARGING_WITH_TIMEOUT:
                return R.drawable.charge_event_stop_charging_with_timeout;
            case FULL_CHARGE:
                return R.drawable.charge_event_full_charge;
            case POLARITY_REVERSAL:
                return R.drawable.charge_event_polar_reversal;
            case BATTERY_OFF:
                return R.drawable.charge_event_off;
            case PRELOAD_MODE:
                return R.drawable.charge_event_preload_mode;
            case MAIN_MODE:
                return R.drawable.charge_event_main_mode;
            case SAVE_MODE:
                return R.drawable.charge_event_save_mode;
            case START_BOOSTER:
                return R.drawable.charge_event_start_booster;
            case START_BOOSTER_FROM_MOBILE:
                return R.drawable.charge_event_start_booster_mobile;
            case STOP_BOOSTER:
                return R.drawable.charge_event_stop_booster;
            case STOP_BOOSTER_FROM_MOBILE:
                return R.drawable.charge_event_stop_booster_mobile;
            case STOP_BOOSTER_WITH_TIMEOUT:
                return R.drawable.charge_event_stop_booster_timeout;
            case OVERLOAD:
                return R.drawable.charge_event_overload;
            case START_DISCHARGE:
                return R.drawable.charge_event_start_discharge;
            case START_DISCHARGE_FROM_MOBILE:
                return R.drawable.charge_event_start_discharge_mobile;
            case STOP_DISCHARGE:
                return R.drawable.charge_event_stop_discharge;
            case STOP_DISCHARGE_FROM_MOBILE:
                return R.drawable.charge_event_stop_discharge_mobile;
            case DISCHARGE_FINISH:
                return R.drawable.charge_event_finish_discharge;
            case START_RECOVERY:
                return R.drawable.charge_event_start_recovery;
            case START_RECOVERY_FROM_MOBILE:
                return R.drawable.charge_event_start_recovery_mobile;
            case STOP_RECOVERY:
                return R.drawable.charge_event_stop_recovery;
            case STOP_RECOVERY_FROM_MOBILE:
                return R.drawable.charge_event_stop_recovery_mobile;
            case STOP_RECOVERY_WITH_TIMEOUT:
                return R.drawable.charge_event_stop_recovery_timeout;
            case RECOVERY_FINISH:
                return R.drawable.charge_event_finish_recovery;
            case OVERHEAT:
                return R.drawable.charge_event_overheat;
            // Plain-stop icons are reused here; see the note on codes 30 to 33.
            case STOP_CHARGE_WITH_OTHER_REASON:
                return R.drawable.charge_event_stop_charging;
            case STOP_BOOSTER_WITH_OTHER_REASON:
                return R.drawable.charge_event_stop_booster;
            case STOP_DISCHARGE_WITH_OTHER_REASON:
                return R.drawable.charge_event_stop_discharge;
            case STOP_RECOVERY_WITH_OTHER_REASON:
                return R.drawable.charge_event_stop_recovery;

            case START_TEST_MODE:
                return R.drawable.charge_event_test_mode;
            // Both reload events point at the start-charging drawable, not a save-mode or
            // discharge one.
            case SAVE_MODE_RELOAD:
                return R.drawable.charge_event_start_charging;
            case DISCHARGE_RELOAD:
                return R.drawable.charge_event_start_charging;

            // Each exit event shows the same drawable as the state it leaves, so only the title
            // tells entry and exit apart.
            case POLARITY_REVERSAL_EXIT:
                return R.drawable.charge_event_polar_reversal;
            case OVERLOAD_EXIT:
                return R.drawable.charge_event_overload;
            case OVERHEAT_EXIT:
                return R.drawable.charge_event_overheat;
            case OVERLOAD_OFF:
                return R.drawable.charge_event_overload_off;
            case BATTERY_IS_DAMAGED:
                return R.drawable.charge_event_charge_is_damage;
            case STOP_BY_SHORT_CIRCUIT:
                return R.drawable.charge_event_short_circuit;
            // Shares the start_discharge icon with START_DISCHARGE, while its title,
            // event_title_discharge_in_test, is distinct.
            case START_DISCHARGE_IN_TEST:
                return R.drawable.charge_event_start_discharge;

            case START_TRAIN_WITH_KEYBOARD:
                return R.drawable.charge_event_train_start_from_keyboard;
            case START_TRAIN_WITH_MOBILE:
                return R.drawable.charge_event_train_start_from_mobile;
            case STOP_TRAIN_WITH_KEYBOARD:
                return R.drawable.charge_event_train_stop_from_keyboard;
            case STOP_TRAIN_WITH_MOBILE:
                return R.drawable.charge_event_train_stop_from_mobile;
            case STOP_TRAIN_WITH_OTHER_REASON:
                return R.drawable.charge_event_train_stop_another_reason;
            case FIRST_CHARGE_IN_TRAIN_FINISHED:
                return R.drawable.charge_event_train_first_charge_finish;
            case DISCHARGE_IN_TRAIN_FINISHED:
                return R.drawable.charge_event_train_discharge_finish;
            case FINISHING_CHARGE_IN_TRAIN_FINISHED:
                return R.drawable.charge_event_train_finish;
            case STOP_TRAIN_BY_TIMEOUT:
                return R.drawable.charge_event_train_stop_by_timeout;

            // The first train charge start reuses the main_mode drawable instead of a train icon.
            case FIRST_CHARGE_IN_TRAIN_STARTED:
                return R.drawable.charge_event_main_mode;

            case START_BOOSTER_IN_SAVE_MODE:
                return R.drawable.charge_event_start_booster;
            case STOP_BOOSTER_IN_SAVE_MODE:
                return R.drawable.charge_event_save_mode;

            // Reached by EXTENDED_INFO, the only constant besides UNDEF without its own case here.
            default:
                return R.drawable.charge_event_undef;
        }
    }

    /**
     * Returns a string resource id, with the same null and UNDEF guard as getImageId for the same
     * reason.
     */
    public static int getTitleStringId(ChargeEvent event){
        if(event == null || event == UNDEF)
            return R.string.event_title_undef;
        switch (event){
            case START_CHARGING:
                return R.string.event_title_start_charging;
            case START_CHARGING_FROM_MOBILE:
                return R.string.event_title_start_charging_from_mobile;
            case STOP_CHARGING:
                return R.string.event_title_stop_charging;
            case STOP_CHARGING_FROM_MOBILE:
                return R.string.event_title_stop_charging_from_mobile;
            case STOP_CHARGING_WITH_TIMEOUT:
                return R.string.event_title_stop_charging_with_timeout;
            case FULL_CHARGE:
                return R.string.event_title_full_charge;
            case POLARITY_REVERSAL:
                return R.string.event_title_polarity_rev;
            case BATTERY_OFF:
                return R.string.event_title_battery_off;
            case PRELOAD_MODE:
                return R.string.event_title_preload_mode;
            case MAIN_MODE:
                return R.string.event_title_main_mode;
            case SAVE_MODE:
                return R.string.event_title_save_mode;
            case START_BOOSTER:
                return R.string.event_title_start_booster;
            case START_BOOSTER_FROM_MOBILE:
                return R.string.event_title_start_booster_with_mobile;
            case STOP_BOOSTER:
                return R.string.event_title_stop_booster;
            case STOP_BOOSTER_FROM_MOBILE:
                return R.string.event_title_stop_booster_with_mobile;
            case STOP_BOOSTER_WITH_TIMEOUT:
                return R.string.event_title_stop_booster_with_timeout;
            case OVERLOAD:
                return R.string.event_title_overload;
            case START_DISCHARGE:
                return R.string.event_title_start_discharge;
            case START_DISCHARGE_FROM_MOBILE:
                return R.string.event_title_start_discharge_with_mobile;
            case STOP_DISCHARGE:
                return R.string.event_title_stop_discharge;
            case STOP_DISCHARGE_FROM_MOBILE:
                return R.string.event_title_stop_discharge_with_mobile;
            case DISCHARGE_FINISH:
                return R.string.event_title_discharge_finish;
            case START_RECOVERY:
                return R.string.event_title_start_recovery;
            case START_RECOVERY_FROM_MOBILE:
                return R.string.event_title_start_recovery_with_mobile;
            case STOP_RECOVERY:
                return R.string.event_title_stop_recovery;
            case STOP_RECOVERY_FROM_MOBILE:
                return R.string.event_title_stop_recovery_with_mobile;
            case STOP_RECOVERY_WITH_TIMEOUT:
                return R.string.event_title_stop_recovery_with_timeout;
            case RECOVERY_FINISH:
                return R.string.event_title_recovery_finish;
            case OVERHEAT:
                return R.string.event_title_overheat;
            // These four titles repeat the plain stop titles, so the other-reason stops stay
            // indistinguishable in text as well.
            case STOP_CHARGE_WITH_OTHER_REASON:
                return R.string.event_title_stop_charging;
            case STOP_BOOSTER_WITH_OTHER_REASON:
                return R.string.event_title_stop_booster;
            case STOP_DISCHARGE_WITH_OTHER_REASON:
                return R.string.event_title_stop_discharge;
            case STOP_RECOVERY_WITH_OTHER_REASON:
                return R.string.event_title_stop_recovery;

            // Unlike their icons, the test and reload events each have a title of their own.
            case START_TEST_MODE:
                return R.string.event_title_start_test;
            case SAVE_MODE_RELOAD:
                return R.string.event_title_save_mode_reload;
            case DISCHARGE_RELOAD:
                return R.string.event_title_discharge_mode_reload;

            // Exit events get separate titles even though getImageId gives them the entry event's
            // icon.
            case POLARITY_REVERSAL_EXIT:
                return R.string.event_title_polarity_rev_exit;
            case OVERLOAD_EXIT:
                return R.string.event_title_overload_exit;
            case OVERHEAT_EXIT:
                return R.string.event_title_overheat_exit;
            case OVERLOAD_OFF:
                return R.string.event_title_overload_off;
            case BATTERY_IS_DAMAGED:
                return R.string.event_title_battery_is_damaged;
            case STOP_BY_SHORT_CIRCUIT:
                return R.string.event_title_short_circuit;
            case START_DISCHARGE_IN_TEST:
                return R.string.event_title_discharge_in_test;

            case START_TRAIN_WITH_KEYBOARD:
                return R.string.event_title_start_train_with_keyboard;
            case START_TRAIN_WITH_MOBILE:
                return R.string.event_title_start_train_with_mobile;
            case STOP_TRAIN_WITH_KEYBOARD:
                return R.string.event_title_stop_train_with_keyboard;
            case STOP_TRAIN_WITH_MOBILE:
                return R.string.event_title_stop_train_with_mobile;
            case STOP_TRAIN_WITH_OTHER_REASON:
                return R.string.event_title_stop_train_with_other_reason;
            case FIRST_CHARGE_IN_TRAIN_FINISHED:
                return R.string.event_title_first_charge_in_train_finished;
            case DISCHARGE_IN_TRAIN_FINISHED:
                return R.string.event_title_discharge_in_train_finished;
            case FINISHING_CHARGE_IN_TRAIN_FINISHED:
                return R.string.event_title_finishing_charge_in_train_finished;
            case STOP_TRAIN_BY_TIMEOUT:
                return R.string.event_title_stop_train_by_timeout;
            // This title is specific to the train, even though the icon is the main_mode one.
            case FIRST_CHARGE_IN_TRAIN_STARTED:
                return R.string.event_title_start_train_first_charge;

            // Both save-mode booster events have dedicated titles, although their icons are shared
            // with other events.
            case START_BOOSTER_IN_SAVE_MODE:
                return R.string.event_title_start_booster_in_save_mode;
            case STOP_BOOSTER_IN_SAVE_MODE:
                return R.string.event_title_stop_booster_in_save_mode;

            // As in getImageId, EXTENDED_INFO is the constant that ends up here.
            default:
                return R.string.event_title_undef;
        }
    }
}
