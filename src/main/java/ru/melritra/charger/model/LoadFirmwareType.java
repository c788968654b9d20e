/*
 * Names four firmware sources, a BLE or base target loaded from the file manager or the internet,
 * each with an integer code. It also maps a source to a dialog string resource.
 */
package ru.melritra.charger.model;

import ru.melritra.charger.R;

public enum LoadFirmwareType {

    BLE_FROM_FILEMANAGER(0),
    BLE_FROM_INTERNET(1),
    BASE_FROM_FILEMANAGER(2),
    BASE_FROM_INTERNET(3);

    private int type;

    LoadFirmwareType(int type) {
        this.type = type;
    }

    /**
     * Maps only the source, not the target. Both file-manager cases give one string and both
     * internet cases give the other; null gives the error string. For example, BASE_FROM_INTERNET
     * returns text_dialog_firmware_source_internet.
     */
    public static int getLoadFirmwareTypeString(LoadFirmwareType loadFirmwareType) {
        if (loadFirmwareType == null) return R.string.text_dialog_firmware_source_error;

        switch (loadFirmwareType) {
            case BLE_FROM_FILEMANAGER:
                return R.string.text_dialog_firmware_source_filemanager;
            case BLE_FROM_INTERNET:
                return R.string.text_dialog_firmware_source_internet;
            case BASE_FROM_FILEMANAGER:
                return R.string.text_dialog_firmware_source_filemanager;
            case BASE_FROM_INTERNET:
                return R.string.text_dialog_firmware_source_internet;
        }

        // Java requires a return here because the switch has no default branch.
        return R.string.text_dialog_firmware_source_error;
    }

    public int getType() {
        return type;
    }
}
