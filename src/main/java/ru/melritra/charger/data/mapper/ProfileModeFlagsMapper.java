/*
 * Converts between raw bytes and ProfileModeFlags, with the vehicle mode held at bit position 0 of
 * a little-endian integer. mapDirect turns the bytes into an int with Converter and reads that
 * bit. mapInverse starts from zero, applies only the vehicle mode bit and converts back, so other
 * bits read by mapDirect are not carried back.
 */
package ru.melritra.charger.data.mapper;

import java.nio.ByteOrder;

import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileModeFlags;
import ru.melritra.charger.util.BaseMapper;
import ru.melritra.charger.util.Converter;

public class ProfileModeFlagsMapper extends BaseMapper<ProfileModeFlags, byte[]> {
    private final int VEHICLE_MODE_POSITION = 0;

    @Override
    public ProfileModeFlags mapDirect(byte[] exportable) {
        int iData = Converter.getInstance().byteArrayToInt(exportable, ByteOrder.LITTLE_ENDIAN);

        ProfileModeFlags profileModeFlags = new ProfileModeFlags();
        profileModeFlags.setVehicleMode(Converter.getInstance().getBitFromInt(iData, VEHICLE_MODE_POSITION));

        return profileModeFlags;
    }

    @Override
    public byte[] mapInverse(ProfileModeFlags chargeProfile) {
        int iData = 0;
        // Starting from 0 means the output bytes hold nothing but the vehicle mode flag.
        iData = Converter.getInstance().setBitToInt(iData, VEHICLE_MODE_POSITION, chargeProfile.isVehicleMode());

        return Converter.getInstance().intToByteArray(iData, ByteOrder.LITTLE_ENDIAN);
    }
}
