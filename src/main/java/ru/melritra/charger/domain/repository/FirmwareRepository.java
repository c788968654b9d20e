/*
 * Declares a firmware info lookup by device type and a firmware file fetch by path and hash, both
 * as RxJava Observables.
 */
package ru.melritra.charger.domain.repository;

import io.reactivex.Observable;

import ru.melritra.charger.data.manager.network.dao.FirmwareInfo;
import ru.melritra.charger.model.FirmwareFile;

public interface FirmwareRepository {
    Observable<FirmwareInfo> getFirmwareInfo(String deviceType);
    Observable<FirmwareFile> getFirmwareFile(String path, String firmwareHash);
}
