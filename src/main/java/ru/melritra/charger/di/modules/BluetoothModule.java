/*
 * Supplies the Bluetooth objects used for BLE scanning: the system BluetoothManager and its
 * adapter, the Nordic compat scanner, scan settings and a one-entry filter list. None of the
 * methods carries a scope annotation, so Dagger calls them again for each injection, and every
 * consumer gets its own ScanSettings and filter list. The adapter is derived from the manager,
 * which in turn needs the @ApplicationContext binding.
 */
package ru.melritra.charger.di.modules;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import ru.melritra.charger.ble.ChargeGattAttributes;
import ru.melritra.charger.di.qualifiers.ApplicationContext;

@Module
public class BluetoothModule {

    @Provides
    public BluetoothManager provideBluetoothManager(@ApplicationContext Context context) {
        // Uses the application Context, so the manager is not tied to any activity's lifetime.
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    @Provides
    public BluetoothAdapter provideBluetoothAdapter(BluetoothManager bluetoothManager) {
        return bluetoothManager.getAdapter();
    }

    @Provides
    public BluetoothLeScannerCompat provideBluetoothLeScanner() {
        // Returns the Nordic library's scanner, which picks the platform scanning API suited to
        // the running Android version.
        return BluetoothLeScannerCompat.getScanner();
    }

    @Provides
    ScanSettings getScanSettings() {
        // Low-latency mode with a 1000 ms report delay delivers results in batches about once per
        // second rather than one callback per advertisement; disabling hardware batching makes the
        // library do the batching itself.
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(1000L)
                .setUseHardwareBatchingIfSupported(false)
                .build();
    }

    @Provides
    List<ScanFilter> getScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        // A single filter keeps only devices that advertise the ChargeGattAttributes.UUID_COM_PORT
        // service UUID; a new list is built on every call.
        scanFilters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(ChargeGattAttributes.UUID_COM_PORT)).build());
        return scanFilters;
    }
}
