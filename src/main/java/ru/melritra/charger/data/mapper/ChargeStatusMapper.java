/*
 * Converts a charge-status byte to ChargeStatus flags and back. Bit 0 is repolarity and bit 1 is
 * vehicle mode; the raw byte is also kept as the value.
 */
package ru.melritra.charger.data.mapper;

import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeStatus;
import ru.melritra.charger.util.BaseMapper;
import ru.melritra.charger.util.Converter;

public class ChargeStatusMapper extends BaseMapper<ChargeStatus, Byte> {
    private final int REPOLARITY_POSITION = 0;
    private final int VEHICLE_MODE_POSITION = 1;

    @Override
    public ChargeStatus mapDirect(Byte source) {
        ChargeStatus chargeStatus = new ChargeStatus();
        chargeStatus.setRepolarity(Converter.getInstance().getBitFromInt(source, REPOLARITY_POSITION));
        chargeStatus.setVehicleMode(Converter.getInstance().getBitFromInt(source, VEHICLE_MODE_POSITION));
        chargeStatus.setValue(source);
        return chargeStatus;
    }

    @Override
    public Byte mapInverse(ChargeStatus source) {
        // Rebuilds from 0 using only bits 0 and 1, so other bits of the original value are not
        // carried back into the byte.
        return (byte)Converter.getInstance().setBitToInt(
                Converter.getInstance().setBitToInt(0, REPOLARITY_POSITION, source.isRepolarity()),
                VEHICLE_MODE_POSITION, source.isVehicleMode());
    }
}
