/*
 * Declares a BLE scan whose results arrive one ScanResult at a time through an Observable.
 */
package ru.melritra.charger.domain.repository;

import io.reactivex.Observable;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public interface ScanRepository {
    Observable<ScanResult> scanBleDevices(boolean scan);
}
