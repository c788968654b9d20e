/*
 * Exposes BLE scanning to the domain layer by delegating to BleScanManager.
 */
package ru.melritra.charger.data.manager.scan;

import io.reactivex.Observable;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.repository.ScanRepository;

@ApplicationScope
public class ScanRepositoryImp implements ScanRepository {

    private BleScanManager scanManager;

    public ScanRepositoryImp(BleScanManager scanManager) {
        this.scanManager = scanManager;
    }

    @Override
    public Observable<ScanResult> scanBleDevices(boolean enable) {
        return scanManager.scanBleDevices(enable);
    }
}
