/*
 * Fetches firmware for the firmware feature through PandoraApiService. getFirmwareFile downloads
 * the body at a URL and writes it under the given name in the firmware directory of internal
 * storage. It then maps the saved file to a FirmwareFile. getFirmwareInfo passes the metadata
 * request straight through.
 */
package ru.melritra.charger.data.manager.network;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.ResponseBody;

import ru.melritra.charger.data.manager.network.dao.FirmwareInfo;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.FirmwareRepository;
import ru.melritra.charger.model.FirmwareFile;
import ru.melritra.charger.model.mapper.FirmwareFileMapper;
import ru.melritra.charger.util.FileUtils;

public class FirmwareRepositoryImp implements FirmwareRepository {

    private Context context;
    private PandoraApiService pandoraApiService;
    private FirmwareFileMapper firmwareFileMapper;

    public FirmwareRepositoryImp(@ApplicationContext Context context, PandoraApiService pandoraApiService, FirmwareFileMapper firmwareFileMapper) {
        this.context = context;
        this.pandoraApiService = pandoraApiService;
        this.firmwareFileMapper = firmwareFileMapper;
    }

    @Override
    public Observable<FirmwareFile> getFirmwareFile(String fileName, String url) {
        return pandoraApiService.getFirmwareByUrl(url)
                .flatMap((Function<ResponseBody, ObservableSource<? extends FirmwareFile>>) data -> {
                    File file = FileUtils.getInstance().saveInternetDataToFileInInternalStorage(context, FileUtils.getInstance().FIRMWARE_DIRECTORY
                            , fileName, false, data);
                    FirmwareFile firmwareFile = firmwareFileMapper.mapDirect(file);
                    // RxJava 2 forbids emitting null, so a file the mapper rejects ends the stream
                    // as an empty completion.
                    if (firmwareFile == null) {
                        return Completable.complete().toObservable();
                    }
                    return Observable.just(firmwareFile);
                });
    }

    @Override
    public Observable<FirmwareInfo> getFirmwareInfo(String id) {
        return pandoraApiService.getFirmwareInformation(id);
    }
}
