/*
 * Maps numeric status codes to named constants and then to Android string resource ids for
 * messages shown to the user. A caller first turns a raw int into a constant with
 * getBaseResponseType, which never yields null, and then passes that constant to
 * getBleResponseString to pick a message. Constants without their own message share the generic
 * error text.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import ru.melritra.charger.R;

public enum BaseError {
    UNKNOWN_ERROR(-1),
    /**
     * Code 0. getBleResponseString has no case for it, so passing it there gives the same generic
     * error text as UNKNOWN_ERROR.
     */
    NOT_ERROR(0),
    NOT_CORRECT_POLARITY(20002),
    DEVICE_IS_BUSY(20003),
    PINCODE_IS_NOT_AVAILABLE(20004),
    BATTERY_IS_NOT_CONNECTED(20005),
    MAIN_SETTINGS_IS_NOT_CORRECT(20006),
    MAIN_SETTINGS_HAS_NOT_CORRECT_STRUCTURE(20007),
    BATTERY_IS_BROKEN(20008),
    /**
     * In hex, 0x4E29 is 20009, which places this constant between 20008 and 20010.
     */
    BOOT_LOADER_RECEIVE(0x4E29),
    OVERLOAD(20010),
    GET_OFFSET_CALLIBR_FAILED(20011),
    FACTOR_CALLIBR_FAILED(20012),
    TELEMETRY_PAGE_IS_NOT_EXIST(20013),
    SET_OFFSET_CALLIBR_FAILED(20014),
    CALLIBR_PARAM_INVALID(20015),
    CALLIBR_PARAM_CHECK_SUM_INVALID(20016),
    CURRENT_VOLTAGE_INVALID(20017),
    POWER_PROCESS_TIMEOUTED(20018),
    BATTERY_CHARGE_IS_COMPLETED(20019),
    BATTERY_CHARGE_IS_STARTED(20020),
    OVERLOAD_TIMEOUT_EXPIRED(20021),
    TOO_LOW_VOLTAGE(20022),
    NOT_CORRECT_PARAMETER(20031),
    CMD_LENGTH_ERROR(20032),
    CMD_IS_NOT_KNOWN(20033),
    LOAD_FIRMWARE_RESET_ERROR_0(20301),
    PROCESS_ID_RECORD_NOT_FOUND(20400),
    JOURNAL_RECORD_NOT_FOUND(20401),
    JOURNAL_IS_EMPTY(20402),
    JOURNAL_DAMAGE(20403),
    CHECK_SUM_JOURNAL_PARAM_INVALID(20404),
    JOURNAL_PARAM_SIZE_INVALID(20405),
    WORK_JOURNAL_NOT_HAVE_RECORD(20406),
    TIMEOUT_ERROR(20503),
    LOAD_FIRMWARE_REPEAT_ERROR_1(21005),
    LOAD_FIRMWARE_REPEAT_ERROR_2(21018),
    LOAD_FIRMWARE_RESET_ERROR_1(21017),
    LOAD_FIRMWARE_RESET_ERROR_2(21016),
    LOAD_FIRMWARE_RESET_ERROR_3(21014),
    LOAD_FIRMWARE_RESET_ERROR_4(21009),
    LOAD_FIRMWARE_RESET_ERROR_5(21007),
    LOAD_FIRMWARE_RESET_ERROR_6(21001);

    /**
     * Numeric code compared in getBaseResponseType. Every constant holds a different value, so
     * each code matches at most one constant.
     */
    private int type;

    BaseError(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans all constants in order and returns the one whose code equals responseType. Any
     * unlisted code, such as 20023 or 20500, gives UNKNOWN_ERROR rather than null, so the result
     * can go straight to getBleResponseString.
     */
    public static BaseError getBaseResponseType(int responseType) {
        for (BaseError e : BaseError.values()) {
            if (e.getType() == responseType) {
                return e;
            }
        }

        return UNKNOWN_ERROR;
    }

    /**
     * Returns an R.string resource id, not text; the caller resolves it against resources to get
     * the message.
     */
    public static int getBleResponseString(BaseError e) {
        // The null test must come before the switch, because switching on a null enum throws
        // NullPointerException. UNKNOWN_ERROR is grouped here so that both go to the generic
        // message.
        if (e == null || e == BaseError.UNKNOWN_ERROR) {
            return R.string.error_ble;
        }
        switch (e) {
            case NOT_CORRECT_POLARITY:
                return R.string.error_ble_not_correct_polarity;
            case DEVICE_IS_BUSY:
                return R.string.error_ble_device_is_busy;
            case PINCODE_IS_NOT_AVAILABLE:
                return R.string.error_ble_pin_is_not_available;
            case BATTERY_IS_NOT_CONNECTED:
                return R.string.error_ble_battery_is_not_connected;
            case MAIN_SETTINGS_IS_NOT_CORRECT:
                return R.string.error_ble_main_settings_is_not_correct;
            case MAIN_SETTINGS_HAS_NOT_CORRECT_STRUCTURE:
                return R.string.error_ble_main_settings_has_not_correct_structre;
            case BATTERY_IS_BROKEN:
                return R.string.error_ble_battery_is_broken;
            case BOOT_LOADER_RECEIVE:
                return R.string.error_ble_boot_loader_receive;
            case OVERLOAD:
                return R.string.error_ble_overload;
            case GET_OFFSET_CALLIBR_FAILED:
                return R.string.error_ble_get_offset_calibr_failed;
            case FACTOR_CALLIBR_FAILED:
                return R.string.error_ble_factor_calibr_failed;
            case TELEMETRY_PAGE_IS_NOT_EXIST:
                return R.string.error_ble_telemetry_page_is_not_exist;
            case SET_OFFSET_CALLIBR_FAILED:
                return R.string.error_ble_set_offset_calibr_failed;
            case CALLIBR_PARAM_INVALID:
                return R.string.error_ble_callibr_param_invalid;
            case CALLIBR_PARAM_CHECK_SUM_INVALID:
                return R.string.error_ble_callibr_param_check_sum_invalid;
            case CURRENT_VOLTAGE_INVALID:
                return R.string.error_ble_current_voltage_invalid;
            case POWER_PROCESS_TIMEOUTED:
                return R.string.error_ble_power_process_timeouted;
            case BATTERY_CHARGE_IS_COMPLETED:
                return R.string.error_ble_battery_charge_is_completed;
            case BATTERY_CHARGE_IS_STARTED:
                return R.string.error_ble_battery_charge_is_started;
            case OVERLOAD_TIMEOUT_EXPIRED:
                return R.string.error_ble_overload_timeout_expired;
            case TOO_LOW_VOLTAGE:
                return R.string.error_ble_too_low_voltage;
            case JOURNAL_RECORD_NOT_FOUND:
                return R.string.error_ble_journal_record_not_found;
            case JOURNAL_IS_EMPTY:
                return R.string.error_ble_journal_is_empty;
            case JOURNAL_DAMAGE:
                return R.string.error_ble_journal_damage;
            case CHECK_SUM_JOURNAL_PARAM_INVALID:
                return R.string.error_ble_journal_check_sum_invalid;
            case JOURNAL_PARAM_SIZE_INVALID:
                return R.string.error_ble_journal_param_size_invalid;
            case WORK_JOURNAL_NOT_HAVE_RECORD:
                return R.string.error_ble_work_journal_not_have_record;
            case PROCESS_ID_RECORD_NOT_FOUND:
                return R.string.error_ble_journal_process_id_not_found;
            case NOT_CORRECT_PARAMETER:
                return R.string.error_not_correct_param;
            case CMD_LENGTH_ERROR:
                return R.string.error_ble_cmd_length;
            case CMD_IS_NOT_KNOWN:
                return R.string.error_ble_unknown_cmd;
            // Reached by NOT_ERROR, TIMEOUT_ERROR and every LOAD_FIRMWARE constant, because none
            // of them has a case above; they all share the generic message.
            default:
                return R.string.error_ble;

        }

    }

}
