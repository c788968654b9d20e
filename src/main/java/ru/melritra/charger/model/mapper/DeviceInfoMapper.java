/*
 * Turns a found-device record into display data for a device info view: name and MAC are copied as
 * is, while the two context flags and the device state become string resource ids rather than
 * text.
 */
package ru.melritra.charger.model.mapper;

import ru.melritra.charger.R;
import ru.melritra.charger.model.DeviceInfoModel;
import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.util.BaseMapper;

public class DeviceInfoMapper extends BaseMapper<DeviceInfoModel, FoundDeviceModel>{

    @Override
    public DeviceInfoModel mapDirect(FoundDeviceModel foundDeviceModel) {
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setName(foundDeviceModel.getName());
        deviceInfoModel.setMacAddress(foundDeviceModel.getMacAddress());
        // Both context flags share the same pair of exist/not-exist strings, so only the field
        // they land in tells them apart.
        if (foundDeviceModel.isHasMobileContext()){
            deviceInfoModel.setMobileContext(R.string.text_dialog_context_exist);
        } else {
            deviceInfoModel.setMobileContext(R.string.text_dialog_context_not_exist);
        }
        if (foundDeviceModel.isHasRemoteDeviceContext()){
            deviceInfoModel.setRemoteContext(R.string.text_dialog_context_exist);
        } else {
            deviceInfoModel.setRemoteContext(R.string.text_dialog_context_not_exist);
        }
        // Only LOAD and PAIRING get their own label; any other state, including null, falls
        // through to the base label.
        if (foundDeviceModel.getDeviceState() == DeviceState.LOAD){
            deviceInfoModel.setOperationMode(R.string.device_state_load);
        } else if(foundDeviceModel.getDeviceState() == DeviceState.PAIRING){
            deviceInfoModel.setOperationMode(R.string.device_state_pairing);
        } else {
            deviceInfoModel.setOperationMode(R.string.device_state_base);
        }
        return deviceInfoModel;
    }

    @Override
    public FoundDeviceModel mapInverse(DeviceInfoModel model) {
            return null;
    }
}
