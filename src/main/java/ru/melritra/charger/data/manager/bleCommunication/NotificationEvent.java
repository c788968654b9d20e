/*
 * Maps one-byte event codes from the charger to enum constants, and maps those constants to
 * Android string resources for notification titles and warning texts. A raw code enters through
 * get, which falls back to UNDEF for anything it does not know. The resulting constant is then
 * passed to getTitleStringId, getWarningTextStringId and isWarning to build the notification. The
 * three lookups are separate static switches, so a new constant needs a decision in each of them;
 * otherwise it lands in their default branches.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.io.Serializable;

import ru.melritra.charger.R;

public enum  NotificationEvent implements Serializable {

    UNDEF((byte)-1),
    START_CHARGING((byte)0x04),
    POWER_SOURCE_STOP((byte)0x05),
    POLARITY_REVERSAL((byte)0x06),
    POLARITY_REVERSAL_STOP((byte)0x07),
    BATTERY_OFF((byte)0x08),
    STOP_CHARGING((byte)0x09),
    START_BOOSTER((byte)0x0A),
    RELOAD((byte)0x0B),
    STOP_RELOAD((byte)0x0C),
    BATTERY_DAMAGED((byte)0x0D),
    CHARGING_IN_SAVE_MODE((byte)0x0E),
    FINISHING_IN_SAVE_MODE((byte)0x0F),
    REPEAT_CHARGE((byte)0x10),
    START_DISCHARGE((byte)0x11),
    STOP_DISCHARGE((byte)0x12),
    SHORT_CIRCUIT((byte)0x13),

    // TRAIN
    START_TRAIN((byte)0x14),
    STOP_TRAIN((byte)0x15),
    STOP_FIRST_CHARGE_IN_TRAIN((byte)0x16),
    STOP_DISCHARGE_IN_TRAIN((byte)0x17),
    STOP_FINISHING_CHARGE_IN_TRAIN((byte)0x18),

    ;

    /**
     * Wire code of the event. The other constants use distinct positive values from 0x04 to 0x18,
     * while UNDEF holds -1, which keeps it apart from them.
     */
    private byte type;

    private NotificationEvent(byte type) {
        this.type = type;
    }

    public byte getType() {
        return this.type;
    }

    /**
     * Linear search over values(), comparing each stored byte (sign-widened to int) with the
     * argument. For example, get(0x0D) returns BATTERY_DAMAGED, while get(0x03) or get(0x19)
     * matches nothing and returns UNDEF. An unsigned 255 does not match UNDEF's byte, because that
     * byte widens to -1, but it still ends at UNDEF through the fallback.
     */
    public static NotificationEvent get(int type) {
        for (NotificationEvent n : NotificationEvent.values()){
            if (n.getType() == type){
                return n;
            }
        }

        return UNDEF;
    }

    //region Notification UI data
    public static int getTitleStringId(NotificationEvent type) {
        int stringId;

        // A null event gets the undefined title here instead of reaching the switch, which would
        // throw NullPointerException on a null enum.
        if(type == null) {
            return R.string.notif_title_undef;
        }

        switch (type) {
            case START_CHARGING:
                stringId = R.string.notif_title_start_charging;
                break;
            case POWER_SOURCE_STOP:
                stringId = R.string.notif_title_power_stop;
                break;
            case POLARITY_REVERSAL:
                stringId = R.string.notif_title_polarity_rev;
                break;
            case POLARITY_REVERSAL_STOP:
                stringId = R.string.notif_title_polarity_rev_stop;
                break;
            case BATTERY_OFF:
                stringId = R.string.notif_title_battery_off;
                break;
            case RELOAD:
                stringId = R.string.notif_title_reload;
                break;
            case STOP_RELOAD:
                stringId = R.string.notif_title_reload_stop;
                break;
            case START_BOOSTER:
                stringId = R.string.notif_title_start_booster;
                break;
            case STOP_CHARGING:
                stringId = R.string.notif_title_stop_charging;
                break;
            case CHARGING_IN_SAVE_MODE:
                stringId = R.string.notif_title_charging_in_save_mode;
                break;
            case FINISHING_IN_SAVE_MODE:
                stringId = R.string.notif_title_finish_in_save_mode;
                break;

            case BATTERY_DAMAGED:
                stringId = R.string.notif_title_battery_damage;
                break;

            // These four codes share one title resource.
            case START_DISCHARGE:
            case REPEAT_CHARGE:
            case STOP_DISCHARGE:
            case SHORT_CIRCUIT:
                stringId = R.string.notif_title_repeat_charge;
                break;

//            train
            case START_TRAIN:
                stringId = R.string.notif_title_start_train;
                break;
            case STOP_TRAIN:
                stringId = R.string.notif_title_stop_train;
                break;
            case STOP_FIRST_CHARGE_IN_TRAIN:
                stringId = R.string.notif_title_stop_first_charge_in_train;
                break;
            case STOP_DISCHARGE_IN_TRAIN:
                stringId = R.string.notif_title_stop_discharge_in_train;
                break;
            case STOP_FINISHING_CHARGE_IN_TRAIN:
                stringId = R.string.notif_title_stop_finishing_charge_in_train;
                break;

            // UNDEF, and any constant without its own case, gets the undefined title.
            case UNDEF:
            default:
                stringId = R.string.notif_title_undef;
                break;
        }
        return stringId;
    }

    public static int getWarningTextStringId(NotificationEvent type) {

        int stringId;

        // Unlike getTitleStringId, there is no null guard here: a null argument makes the enum
        // switch throw NullPointerException, so callers must pass a constant, such as the result
        // of get.
        switch (type) {
            // Only these six events have their own warning text. They are the same six for which
            // isWarning returns true, so the two switches must change together.
            case POLARITY_REVERSAL:
                stringId = R.string.warn_notif_text_polarity_rev;
                break;
            case BATTERY_OFF:
                stringId = R.string.warn_notif_text_battery_off;
                break;
            case RELOAD:
                stringId = R.string.warn_notif_text_reload;
                break;
            case STOP_CHARGING:
                stringId = R.string.warn_notif_text_full_charge;
                break;
            case BATTERY_DAMAGED:
                stringId = R.string.warn_notif_text_battery_damage;
                break;
            case SHORT_CIRCUIT:
                stringId = R.string.warn_notif_text_short_circuit;
                break;

            // Every other event, listed explicitly and also covered by default, falls through to
            // the undefined warning text.
            case START_CHARGING:
            case POWER_SOURCE_STOP:
            case POLARITY_REVERSAL_STOP:
            case STOP_RELOAD:
            case START_BOOSTER:
            case CHARGING_IN_SAVE_MODE:
            case FINISHING_IN_SAVE_MODE:

            case START_DISCHARGE:
            case STOP_DISCHARGE:

//            train
            case START_TRAIN:
            case STOP_TRAIN:
            case STOP_FIRST_CHARGE_IN_TRAIN:
            case STOP_DISCHARGE_IN_TRAIN:
            case STOP_FINISHING_CHARGE_IN_TRAIN:

            case REPEAT_CHARGE:
            case UNDEF:
            default:
                stringId = R.string.warn_notif_text_undef;
                break;
        }
        return stringId;
    }

    /**
     * True for exactly the six events that have dedicated warning texts in getWarningTextStringId;
     * like that method, it throws NullPointerException for null.
     */
    public static boolean isWarning(NotificationEvent notifType) {
        switch (notifType) {
            case POLARITY_REVERSAL:
            case BATTERY_OFF:
            case RELOAD:
            case STOP_CHARGING:
            case BATTERY_DAMAGED:
            case SHORT_CIRCUIT:
                return true;
            default:
                return false;
        }
    }
    //endregion
}
