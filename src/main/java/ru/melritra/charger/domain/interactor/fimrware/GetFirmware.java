/*
 * Fetches a firmware file: given a FirmwareInfo, buildUseCaseObservable reads its version and url
 * and returns the repository's Observable of FirmwareFile. The thread executor and post-execution
 * thread go straight to the UseCase superclass.
 */
package ru.melritra.charger.domain.interactor.fimrware;

import io.reactivex.Observable;

import ru.melritra.charger.data.manager.network.dao.FirmwareInfo;
import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.interactor.UseCase;
import ru.melritra.charger.domain.repository.FirmwareRepository;
import ru.melritra.charger.model.FirmwareFile;

public class GetFirmware extends UseCase<FirmwareFile, FirmwareInfo> {
    private final FirmwareRepository firmwareRepository;

    public GetFirmware(FirmwareRepository firmwareRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.firmwareRepository = firmwareRepository;
    }

    @Override
    protected Observable<FirmwareFile> buildUseCaseObservable(FirmwareInfo params) {
        // A null params throws NullPointerException here, before the repository is called.
        return firmwareRepository.getFirmwareFile(params.getVersion(), params.getUrl());
    }
}
