package ru.melritra.charger.data.manager.bleCommunication;

import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;

public enum ChargerType {
    CHU_1,
    /** заряник с прошивкой, поддерживающей тренажер */
    CHU_1_WITH_TRAIN,
    CHU_750,

    ;

    /** имя прошивки для CHU_1_WITH_TRAIN */
    private static final String FIRMWARE_NAME_CHU_1_WITH_TRAIN_1 = "ChargerCP v1.0";
    private static final String FIRMWARE_NAME_CHU_1_WITH_TRAIN_2 = "ChargerCP v2.0";

    /** имя прошивки для CHU_750 */
    private static final String FIRMWARE_NAME_CHU_750 = "ChargerCP v3.0";

    /** Минимальная версия прошивки, поддерживающая тренажер */
    public static final int MIN_CHU_WITH_TRAIN_VERSION = 1120;

    /** Минимальная версия прошивки, в которой поменялись напряжения и амперажи  */
    public static final int MIN_CHU_WITH_NEW_VOLTAGE_AND_AMPERAGE = 1220;

    /** получить тип зарядника по данным, полученным в инфе от устройства */
    public static ChargerType get(Manufacture chINF) {
        // Checked first, so a model name containing the v3.0 string gives CHU_750 whatever its
        // base version.
        if (chINF.getFirmwareDeviceModel().contains(FIRMWARE_NAME_CHU_750)) {
            return ChargerType.CHU_750;
        }
        // Both rules must hold: base version at least 1120 and a v1.0 or v2.0 model substring. For
        // example, v2.0 with base version 1100 gives CHU_1.
        if (chINF.getBaseVersion() >= ChargerType.MIN_CHU_WITH_TRAIN_VERSION
                && (chINF.getFirmwareDeviceModel().contains(FIRMWARE_NAME_CHU_1_WITH_TRAIN_1)
                || chINF.getFirmwareDeviceModel().contains(FIRMWARE_NAME_CHU_1_WITH_TRAIN_2))) {
            return ChargerType.CHU_1_WITH_TRAIN;
        }
        return ChargerType.CHU_1;
    }
}
