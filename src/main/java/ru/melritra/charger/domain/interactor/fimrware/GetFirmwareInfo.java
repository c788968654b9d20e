/*
 * Looks up FirmwareInfo for a version string by returning the repository's getFirmwareInfo
 * Observable. The thread executor and post-execution thread pass unchanged to UseCase.
 */
package ru.melritra.charger.domain.interactor.fimrware;

import io.reactivex.Observable;

import ru.melritra.charger.data.manager.network.dao.FirmwareInfo;
import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.interactor.UseCase;
import ru.melritra.charger.domain.repository.FirmwareRepository;

public class GetFirmwareInfo extends UseCase<FirmwareInfo, String> {
    private final FirmwareRepository firmwareRepository;

    public GetFirmwareInfo(FirmwareRepository firmwareRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.firmwareRepository = firmwareRepository;
    }

    @Override
    protected Observable<FirmwareInfo> buildUseCaseObservable(String version) {
        // The version is forwarded as received, with no null or empty check here.
        return firmwareRepository.getFirmwareInfo(version);
    }
}
