/*
 * Part of the BLE charger STAND-IN (see Charger): Robolectric's BluetoothDevice shadow, extended so
 * that createBond/removeBond on an installed Charger's device are reported with the platform's bond
 * broadcasts right after the call returns. Without it the Charger still notices bond changes, but
 * only when the main looper next goes idle. Enable it with @Config(shadows = ChargerDeviceShadow.class)
 * or "shadows=stubs.ChargerDeviceShadow" in robolectric.properties.
 */
package stubs;

import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ChargerDeviceShadow extends ShadowBluetoothDevice {

    @Implementation
    @Override
    protected boolean createBond() {
        boolean started = super.createBond();
        Charger.bondChanged(this);
        return started;
    }

    @Implementation
    @Override
    protected boolean removeBond() {
        boolean removed = super.removeBond();
        Charger.bondChanged(this);
        return removed;
    }
}
